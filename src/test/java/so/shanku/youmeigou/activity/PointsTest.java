/*
 * Robolectric tests that drive the points mall from the main screen through its activities,
 * checking what each screen shows, the extras each Intent carries, and the point totals and change
 * records the server keeps. The private helpers open a screen and wait until its server-loaded
 * data has arrived, so the tests never read a list or label before it is filled. A full exchange
 * runs from mall to product detail, to the confirm-exchange screen, through the address and
 * pay-way pickers, to commit and the result screen, and then back to my points to check the
 * deduction. Points live on the server per signed-in user, so tests that spend points read the
 * total before and after instead of assuming one.
 */
package so.shanku.youmeigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ListAdapter;
import android.widget.TextView;

import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.shanku.youmeigou.MainActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.ShopTestCase;

/** The points mall: home, product lists and details, exchange, my points. */
public class PointsTest extends ShopTestCase {

	/**
	 * Looks the AdapterView up by id on the activity and hands it to the clickItem overload that
	 * takes the view itself.
	 */
	private static void clickItem(Activity a, int id, int position) {
		clickItem((AdapterView<?>) a.findViewById(id), position);
	}

	/**
	 * Tab index 2 of the main screen is the mall; waiting until the recommendation grid has
	 * exactly two ProductId rows makes later clicks at position 1 safe, and any other count would
	 * make the wait never end.
	 */
	private static Activity mall(MainActivity main) throws Exception {
		final Activity mall = openTab(main, 2);
		waitFor(() -> rows(mall, R.id.pointmall_gvns, "ProductId").size() == 2);
		return mall;
	}

	/** My points (the total and the last month's records) once the screen has both. */
	private static PointChangeRecordActivity myPoints(Activity from) throws Exception {
		// The total and the records arrive separately, so both the non-empty total and a non-null
		// list adapter are waited for; reading either one earlier could see an empty label or no
		// rows.
		final PointChangeRecordActivity mine = open(new Intent(from, PointChangeRecordActivity.class), PointChangeRecordActivity.class);
		waitFor(() -> !text(mine, R.id.pointchange_tv_mypoint).isEmpty()
				&& ((AdapterView<?>) mine.findViewById(R.id.pointchange_lmlv_list)).getAdapter() != null);
		return mine;
	}

	private static int points(Activity from) throws Exception {
		// Strips the trailing "分" and parses the rest, so "1200分" gives 1200; each call opens a
		// fresh record screen, so the value is current.
		return Integer.parseInt(text(myPoints(from), R.id.pointchange_tv_mypoint).replace("分", ""));
	}

	private static Intent detail(Activity from, String productId) {
		// The product id goes under "msg1", the same extra the mall grid sends when a product is
		// tapped.
		return new Intent(from, PointProductInfoActivity.class).putExtra("msg1", productId);
	}

	/** The confirm-exchange screen as the detail screen of a product opens it. */
	private static MyPointAddOrderActivity exchange(Intent detail, final String name) throws Exception {
		// Waiting for the product name makes sure the detail has loaded before the exchange button
		// is tapped, and a non-empty pay way marks the confirm screen as filled.
		final PointProductInfoActivity info = open(detail, PointProductInfoActivity.class);
		waitFor(() -> shows(info, name));
		click(info, R.id.productinfo_ll_buyorchange);
		final MyPointAddOrderActivity order = open(nextStarted(info), MyPointAddOrderActivity.class);
		waitFor(() -> !text(order, R.id.addorder_tv_payway).isEmpty());
		return order;
	}

	/** My coupons screen once it has the offers and the user's coupons. */
	private static UserIntegralExchangeActivity coupons(Intent i) throws Exception {
		final UserIntegralExchangeActivity coupons = open(i, UserIntegralExchangeActivity.class);
		// Waits for the two offers and for the user's coupon list adapter, since the two lists
		// load independently.
		waitFor(() -> rows(coupons, R.id.u_p_f_c_lvns_offers, "Id").size() == 2
				&& ((AdapterView<?>) coupons.findViewById(R.id.s_lmlv_user_pointsforcoupons)).getAdapter() != null);
		return coupons;
	}

	/** Taps an offer and answers the confirm dialog (btn1 confirms, btn0 cancels). */
	private static void exchangeOffer(Activity coupons, int position, int btn) {
		clickItem(coupons, R.id.u_p_f_c_lvns_offers, position);
		// The latest dialog is the confirm raised by the tap just above, and the button id chosen
		// decides whether the exchange goes ahead.
		ShadowDialog.getLatestDialog().findViewById(btn).performClick();
	}

	// ------------------------------------------------------------------ from the app

	@Test
	public void theMallTabShowsBannersCategoriesRecommendationsAndThePoints() throws Exception {
		MainActivity main = startMain();
		signInSeedUser(main);
		final Activity mall = mall(main);
		// The seed user's total is expected to be 1200 once the mall has asked for it.
		waitFor(() -> "1200".equals(text(mall, R.id.pointmall_tv_point)));
		assertEquals(Arrays.asList("锅具", "生活好礼"), rows(mall, R.id.pointmall_gvns_tabs, "name"));
		assertEquals(Arrays.asList("不锈钢保温杯 500ml", "苏泊尔不粘炒锅 30cm"), rows(mall, R.id.pointmall_gvns, "Title"));
		assertTrue(shows(mall, "苏泊尔不粘炒锅 30cm") && shows(mall, "3000") && shows(mall, "生活好礼"));
		final Gallery banner = (Gallery) mall.findViewById(R.id.gallery_guanggao);
		final int first = banner.getSelectedItemPosition();
		// The gallery starts on a multiple of five, the same cycle of five links that
		// bannerLinksOpenWhatTheyName relies on.
		assertEquals(0, first % 5);
		waitFor(() -> banner.getSelectedItemPosition() == first + 1); // turns by itself

		// Position 1 is the second category, 生活好礼, whose name travels as msg1 and whose id "311"
		// as msg2.
		clickItem(mall, R.id.pointmall_gvns_tabs, 1);
		Intent list = nextStarted(mall);
		assertEquals(PointProductListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("生活好礼", list.getStringExtra("msg1"));
		assertEquals("311", list.getStringExtra("msg2"));
		// The second recommended product, the wok, has id "8".
		clickItem(mall, R.id.pointmall_gvns, 1);
		Intent info = nextStarted(mall);
		assertEquals(PointProductInfoActivity.class.getName(), info.getComponent().getClassName());
		assertEquals("8", info.getStringExtra("msg1"));
	}

	@Test
	public void aCategoryListsItsPointProductsInTheChosenOrder() throws Exception {
		// No sign-in here, so category lists can be browsed while signed out.
		Activity mall = mall(startMain());
		clickItem(mall, R.id.pointmall_gvns_tabs, 1);
		final PointProductListActivity list = open(nextStarted(mall), PointProductListActivity.class);
		final List<String> oldFirst = Arrays.asList("不锈钢保温杯 500ml", "纯棉毛巾礼盒");
		final List<String> newFirst = Arrays.asList("纯棉毛巾礼盒", "不锈钢保温杯 500ml");
		// The default order puts 不锈钢保温杯 first.
		waitFor(() -> rows(list, R.id.l_p_lmlv_productsshow, "SalesName").equals(oldFirst));
		assertTrue(shows(list, "生活好礼") && shows(list, "500"));
		click(list, R.id.l_p_ll_type3); // 最新, now newest first
		waitFor(() -> rows(list, R.id.l_p_lmlv_productsshow, "SalesName").equals(newFirst));
		// Tapping the same sort button a second time flips its direction, so the order alternates
		// between the two lists.
		click(list, R.id.l_p_ll_type1); // 销量, fewest sold first
		waitFor(() -> rows(list, R.id.l_p_lmlv_productsshow, "SalesName").equals(oldFirst));
		click(list, R.id.l_p_ll_type1); // and most sold first
		waitFor(() -> rows(list, R.id.l_p_lmlv_productsshow, "SalesName").equals(newFirst));
		// With most sold first, row 0 is 纯棉毛巾礼盒, whose id is "10".
		clickItem(list, R.id.l_p_lmlv_productsshow, 0);
		assertEquals("10", nextStarted(list).getStringExtra("msg1"));
	}

	@Test
	public void aProductsSpecAndAmountGoToTheExchange() throws Exception {
		MainActivity main = startMain();
		signInNewUser(main);
		// Opens the detail straight from main with product "10", skipping the mall.
		final PointProductInfoActivity info = open(detail(main, "10"), PointProductInfoActivity.class);
		waitFor(() -> shows(info, "纯棉毛巾礼盒"));
		assertEquals("500", text(info, R.id.productinfo_tv_point));
		assertEquals("积分", text(info, R.id.productinfo_tv_pointsign));
		// Before any choice the screen shows the spec the server ticked and an amount of 1.
		assertEquals("已选：白色 1件", text(info, R.id.productinfo_tv_choose));
		click(info, R.id.productinfo_rl_choose);
		// The spec picker is a popup window rather than an activity, so its views come from
		// Robolectric's latest popup.
		final View ppw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		// the item of the spec that the server ticked (白色) first, so that its answer can't come after 蓝色's
		waitFor(() -> "库存40件".equals(((TextView) ppw.findViewById(R.id.productinfo_ppw_tv_kucun_num)).getText().toString()));
		find(ppw, "蓝色").performClick();
		waitFor(() -> "库存2件".equals(((TextView) ppw.findViewById(R.id.productinfo_ppw_tv_kucun_num)).getText().toString()));
		// Three taps would pass blue's stock of 2, and the assert below shows the amount stops at
		// the stock.
		for (int i = 0; i < 3; i++) ppw.findViewById(R.id.productinfo_ppw_tv_num_jia).performClick();
		assertEquals("2", ((TextView) ppw.findViewById(R.id.productinfo_ppw_tv_num)).getText().toString()); // no more than the stock
		ppw.findViewById(R.id.productinfo_ppw_tv_sure).performClick();
		assertEquals("已选：蓝色 2件", text(info, R.id.productinfo_tv_choose));

		click(info, R.id.productinfo_ll_buyorchange);
		Intent order = nextStarted(info);
		assertEquals(MyPointAddOrderActivity.class.getName(), order.getComponent().getClassName());
		// msg1 holds a JSON list of products; its first entry carries blue's SKU id 1002 and the
		// amount 2 picked in the popup.
		JsonMap<String, Object> pro = JsonParseHelper.getList_JsonMap(order.getStringExtra("msg1")).get(0);
		assertEquals("10", pro.getStringNoNull("ProductId"));
		assertEquals("1002", pro.getStringNoNull("ProductSKU_Id"));
		assertEquals("2", pro.getStringNoNull("Amount"));
		assertEquals("纯棉毛巾礼盒", pro.getStringNoNull("ProductSaleName"));
	}

	@Test
	public void anExchangeTakesThePointsOncePaysByCashAndShowsInTheRecords() throws Exception {
		MainActivity main = startMain();
		signIn(app(main), "mall", "4", "13500000000");
		// Read before the exchange so the deduction can be checked relative to whatever the user
		// had.
		int before = points(main);
		Activity mall = mall(main);
		clickItem(mall, R.id.pointmall_gvns, 1);
		final MyPointAddOrderActivity order = exchange(nextStarted(mall), "苏泊尔不粘炒锅 30cm");
		assertEquals("赵六", text(order, R.id.addorder_tv_user));
		// The wok costs 3000 points plus a cash part of 49.00.
		assertEquals("¥49.00", text(order, R.id.addorder_money_count));

		click(order, R.id.addorder_ll_address);
		// The address picker is started for a result, so it is read from the started-for-result
		// queue and not from nextStarted.
		Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
		assertEquals("1", pick.getStringExtra("msg1"));
		assertEquals("6", pick.getStringExtra("msg4"));
		final MyAddressListActivity addresses = open(pick, MyAddressListActivity.class);
		waitFor(() -> rows(addresses, R.id.address_lmlv, "id").size() == 1);
		ListAdapter ad = ((AdapterView<ListAdapter>) addresses.findViewById(R.id.address_lmlv)).getAdapter();
		ad.getView(0, null, null).findViewById(R.id.item_addresslist_setselect).performClick();
		// Robolectric does not carry results between activities by itself, so the address screen's
		// result is handed to the order screen through receiveResult.
		shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());

		click(order, R.id.addorder_ll_pay);
		Intent payWays = shadowOf(order).getNextStartedActivityForResult().intent;
		assertTrue(payWays.getBooleanExtra("IsPointProduct", false));
		final SelectPayWayActivity pay = open(payWays, SelectPayWayActivity.class);
		waitFor(() -> rows(pay, R.id.lmlv_payway, "Name").equals(Arrays.asList("支付宝", "现金账户", "门店支付")));
		// Position 1 is 现金账户, the cash account.
		clickItem(pay, R.id.lmlv_payway, 1);
		shadowOf(order).receiveResult(payWays, Activity.RESULT_OK, shadowOf(pay).getResultIntent());
		assertEquals("现金账户", text(order, R.id.addorder_tv_payway));

		click(order, R.id.addorder_btn_commit);
		// Committing finishes the order screen once the exchange is done; only after that is the
		// result screen started.
		waitFor(order::isFinishing);
		Intent done = nextStarted(order);
		// msg3 true marks the cash part as paid, and msg5 carries the same "4" that was passed to
		// signIn.
		assertTrue(done.getBooleanExtra("msg3", false));
		assertEquals("4", done.getStringExtra("msg5"));
		assertEquals("49.00", done.getStringExtra("msg4"));
		String orderNum = done.getStringExtra("msg1");
		PointResultActivity result = open(done, PointResultActivity.class);
		assertEquals("支付成功", text(result, R.id.payresult_tv_result));
		assertEquals(orderNum, text(result, R.id.payresult_tv_ordernumber));

		click(result, R.id.payresult_btn_order);
		Intent records = nextStarted(result);
		// isPointMall is sent as the string "true", not as a boolean extra.
		assertEquals("true", records.getStringExtra("isPointMall"));
		final AllOrderListActivity list = open(records, AllOrderListActivity.class);
		waitFor(() -> rows(list, R.id.s_o_a_o_l_lmlv_myorderlist, "OrderNum").contains(orderNum));

		PointChangeRecordActivity mine = myPoints(main);
		// 3000 is the wok's point price, so e.g. 5000 before leaves "2000分".
		assertEquals((before - 3000) + "分", text(mine, R.id.pointchange_tv_mypoint));
		// The order number must appear in exactly one record; a second deduction for the same
		// order would make the count 2.
		int recorded = 0;
		for (String r : rows(mine, R.id.pointchange_lmlv_list, "Reason")) if (r.contains(orderNum)) recorded++;
		assertEquals(1, recorded);
		assertTrue(shows(mine, "积分兑换订单" + orderNum + "，使用3000积分"));
	}

	@Test
	public void myPointsFromTheMallAndTheMeTab() throws Exception {
		MainActivity main = startMain();
		signInSeedUser(main);
		Activity mall = mall(main);
		click(mall, R.id.pointmall_ll_tab1);
		final PointChangeRecordActivity mine = open(nextStarted(mall), PointChangeRecordActivity.class);
		waitFor(() -> "1200分".equals(text(mine, R.id.pointchange_tv_mypoint))
				&& rows(mine, R.id.pointchange_lmlv_list, "Reason").size() == 3); // the last month's
		assertTrue(shows(mine, "参加门店活动奖励200积分"));
		// The registration bonus is older than a month, so it is not among the listed records.
		assertFalse(rows(mine, R.id.pointchange_lmlv_list, "Reason").contains("新用户注册赠送1500积分"));

		// Tab index 4 is the Me tab; its signed-in layout must show before its rows are tapped.
		final Activity me = openTab(main, 4);
		waitFor(() -> me.findViewById(R.id.u_rl_yidenglu).isShown());
		click(me, R.id.u_tr_myjifen);
		assertEquals(PointChangeRecordActivity.class.getName(), nextStarted(me).getComponent().getClassName());
		click(me, R.id.u_ll_score);
		assertEquals(PointChangeRecordActivity.class.getName(), nextStarted(me).getComponent().getClassName());
	}

	@Test
	public void theMeTabsCouponRowExchangesPointsForACouponUsableAtCheckout() throws Exception {
		MainActivity main = startMain();
		signIn(app(main), "coupon", "6", "13300000000");
		final Activity me = openTab(main, 4);
		waitFor(() -> me.findViewById(R.id.u_rl_yidenglu).isShown());
		click(me, R.id.u_tr_youhuiquan);
		final UserIntegralExchangeActivity coupons = coupons(nextStarted(me));
		assertTrue(shows(coupons, "无门槛10元券") && shows(coupons, "200") && shows(coupons, "满200减30"));
		// The user starts with one coupon, id "5".
		assertEquals(Arrays.asList("5"), rows(coupons, R.id.s_lmlv_user_pointsforcoupons, "Id"));

		exchangeOffer(coupons, 0, R.id.mydialog_btn0); // cancelled: nothing exchanged
		exchangeOffer(coupons, 0, R.id.mydialog_btn1);
		waitForToast("兑换成功");
		final List<String> both = Arrays.asList("满100减10元券", "无门槛10元券");
		// The new coupon is listed after the one the user already had.
		waitFor(() -> rows(coupons, R.id.s_lmlv_user_pointsforcoupons, "CouponName").equals(both));
		assertTrue(shows(coupons, "无门槛减10"));
		// Index 1 is therefore the coupon just exchanged.
		String couponId = rows(coupons, R.id.s_lmlv_user_pointsforcoupons, "Id").get(1);

		PointChangeRecordActivity mine = myPoints(main);
		// 200 points were spent, so the user had 1000 and now has 800.
		assertEquals("800分", text(mine, R.id.pointchange_tv_mypoint));
		assertEquals(Arrays.asList("积分兑换无门槛10元券，使用200积分"), rows(mine, R.id.pointchange_lmlv_list, "Reason"));

		// Checkout for one of product 3, passed as a JSON list under msg2.
		final ShoppingRivilegeActivity checkout = open(new Intent(main, ShoppingRivilegeActivity.class)
				.putExtra("msg2", "[{\"ProductId\":\"3\",\"Amount\":\"1\"}]"), ShoppingRivilegeActivity.class);
		waitFor(() -> rows(checkout, R.id.mycoupon_list_lvns, "Id").equals(Arrays.asList(couponId))); // 39.9: not the 满100
		clickItem(checkout, R.id.mycoupon_list_lvns, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_btn1).performClick();
		// The chosen coupon's id comes back to the caller under msg3.
		assertEquals(couponId, shadowOf(checkout).getResultIntent().getStringExtra("msg3"));
	}

	// ------------------------------------------------------------------ rules

	@Test
	public void aCouponExchangeWithTooFewPointsIsRefused() throws Exception {
		MainActivity main = startMain();
		signInNewUser(main);
		final UserIntegralExchangeActivity coupons = coupons(new Intent(main, UserIntegralExchangeActivity.class));
		// Offer 1 needs 500 points and a new user has 0, as the toast spells out.
		exchangeOffer(coupons, 1, R.id.mydialog_btn1);
		waitForToast("积分不足，需要500积分，当前0积分");
		// The user's coupon list stays empty and no record is written.
		assertTrue(rows(coupons, R.id.s_lmlv_user_pointsforcoupons, "Id").isEmpty());
		PointChangeRecordActivity mine = myPoints(main);
		assertEquals("0分", text(mine, R.id.pointchange_tv_mypoint));
		assertTrue(rows(mine, R.id.pointchange_lmlv_list, "Reason").isEmpty());
	}

	@Test
	public void bannerLinksOpenWhatTheyName() throws Exception {
		Activity mall = mall(startMain());
		Gallery banner = (Gallery) mall.findViewById(R.id.gallery_guanggao);
		// Rounds the selection down to the start of its cycle, so 12 becomes 10.
		int first = banner.getSelectedItemPosition() - banner.getSelectedItemPosition() % 5;
		String[][] want = { { "PointProductInfoActivity", "9", null }, { "PointProductListActivity", "生活好礼", "311" },
				{ "H5BannerStepActivity", "/html/pointrule.html", "积分规则" }, { "SeachActivity", "保温杯", null },
				{ "PointProductListActivity", "", "221" } }; // a category link without a name
		for (int k = 0; k < want.length; k++) {
			// Positions repeat every five, so first + k + 5 is link k one cycle later.
			banner.performItemClick(null, first + k + 5, 0);
			Intent i = nextStarted(mall);
			assertEquals("so.shanku.youmeigou.activity." + want[k][0], i.getComponent().getClassName());
			assertEquals(want[k][1], i.getStringExtra("msg1"));
			// getStringExtra gives null when a link sends no msg2, which the null entries in want
			// expect.
			assertEquals(want[k][2], i.getStringExtra("msg2"));
		}
	}

	@Test
	public void tooFewPointsIsRefusedAndNothingIsTaken() throws Exception {
		MainActivity main = startMain();
		// signInNewUser returns the user name, which the address request below needs.
		String user = signInNewUser(main);
		// Gives the new user an address through the web service before the exchange screen is
		// opened.
		post("/UserWebService.asmx/InserAddressById", "{\"userName\":\"" + user + "\",\"consignee\":\"钱八\",\"phone\":\"13911112222\","
				+ "\"province\":\"310000\",\"city\":\"310100\",\"district\":\"310115\",\"detail\":\"张杨路2号\"}");
		MyPointAddOrderActivity order = exchange(detail(main, "9"), "不锈钢保温杯 500ml");
		click(order, R.id.addorder_btn_commit);
		waitForToast("积分不足，需要800积分，当前0积分");
		// Refused, the order screen stays open and starts nothing.
		assertFalse(order.isFinishing());
		assertNull(nextStarted(order));
		PointChangeRecordActivity mine = myPoints(main);
		assertEquals("0分", text(mine, R.id.pointchange_tv_mypoint));
		assertTrue(rows(mine, R.id.pointchange_lmlv_list, "Reason").isEmpty());
	}

	@Test
	public void anUnpaidCashPartLeavesTheExchangeToPayLater() throws Exception {
		MainActivity main = startMain();
		signIn(app(main), "mall", "4", "13500000000");
		int before = points(main);
		MyPointAddOrderActivity order = exchange(detail(main, "8"), "苏泊尔不粘炒锅 30cm");
		// With no choice made, the pay way shown is 支付宝.
		assertEquals("支付宝", text(order, R.id.addorder_tv_payway));
		click(order, R.id.addorder_btn_commit);
		waitFor(order::isFinishing); // the billing stand-in answers unpaid
		Intent done = nextStarted(order);
		// The default true means only an explicit false from the order screen passes.
		assertFalse(done.getBooleanExtra("msg3", true));
		assertEquals("支付失败", text(open(done, PointResultActivity.class), R.id.payresult_tv_result));
		// The points are taken even though the cash part is unpaid.
		assertEquals(before - 3000, points(main));
		final AllOrderListActivity list = open(new Intent(main, AllOrderListActivity.class).putExtra("isPointMall", "true"),
				AllOrderListActivity.class);
		final String orderNum = done.getStringExtra("msg1");
		waitFor(() -> rows(list, R.id.s_o_a_o_l_lmlv_myorderlist, "OrderNum").contains(orderNum));
		// The unpaid order stays listed as 待付款, waiting to be paid later.
		assertTrue(shows(list, "待付款"));
	}

	@Test
	public void signedOutTheMallAsksForSignIn() throws Exception {
		MainActivity main = startMain();
		final Activity mall = mall(main);
		// Signed out, the mall shows a total of 0.
		assertEquals("0", text(mall, R.id.pointmall_tv_point));
		click(mall, R.id.pointmall_ll_tab1);
		assertEquals(mall.getString(R.string.user_nologin), ShadowToast.getTextOfLatestToast());
		assertEquals(UserLoginActivity.class.getName(), nextStarted(mall).getComponent().getClassName());
		click(mall, R.id.pointmall_ll_tab2);
		assertEquals(UserLoginActivity.class.getName(), nextStarted(mall).getComponent().getClassName());
		// The product detail still opens while signed out, but its exchange button leads to
		// sign-in.
		final PointProductInfoActivity info = open(detail(main, "9"), PointProductInfoActivity.class);
		waitFor(() -> shows(info, "不锈钢保温杯 500ml"));
		click(info, R.id.productinfo_ll_buyorchange);
		assertEquals(UserLoginActivity.class.getName(), nextStarted(info).getComponent().getClassName());
	}
}
