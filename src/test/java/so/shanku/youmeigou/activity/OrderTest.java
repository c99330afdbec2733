/*
 * Drives the order screens reached from the Me tab and the point mall, with orders placed straight
 * on the test server and seeded accounts. Each test signs in through MainActivity, opens a list
 * with orders(), reads rows with shown() and actions(), and acts with tap(). Because actions
 * reload a list by replacing its adapter, reloaded() compares against the adapter captured before
 * the action. Placed orders are one product plus freight, so their amounts in the detail and
 * payment messages follow from one sum.
 */
package so.shanku.youmeigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.shanku.youmeigou.MainActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.ShopTestCase;
import so.shanku.youmeigou.view.LayoutProductCommentStartView;

/** A user's orders from the Me tab: lists by state, detail, the actions on an order, reviews. */
public class OrderTest extends ShopTestCase {

	/** Places an order of one apple (39.90 + 10.00 freight) from the user's cart; returns its number. */
	private static String placeOrder(String user, String addressId, String payTypeId) throws Exception {
		// The cart entry is added first, then the order is placed from it with the same product,
		// SKU and amount, the shop id "1", an invoice title and a remark.
		post("/ShoppingCartWebService.asmx/AddShoppingCart", "{\"UserAccount\":\"" + user
				+ "\",\"ProductId\":\"3\",\"ProductSKU_Id\":\"301\",\"Amount\":1}");
		String reply = post("/ShoppingCartWebService.asmx/AddOrderDetail", "{\"userName\":\"" + user + "\",\"addressId\":\""
				+ addressId + "\",\"payTypeId\":\"" + payTypeId + "\",\"storesId\":\"1\",\"invoiceTitle\":\"个人\","
				+ "\"Remark\":\"下午送\",\"shoppingCartList\":[{\"ProductId\":\"3\",\"ProductSKU_Id\":\"301\",\"Amount\":\"1\"}]}");
		// Reads the order number from the reply text with a regex instead of parsing the JSON; the
		// assertion message is the whole reply when no number is found.
		Matcher num = Pattern.compile("\"OrderNum\":\"(\\d+)\"").matcher(reply);
		assertTrue(reply, num.find());
		return num.group(1);
	}

	/** The order list of a Me tab button (MyOrderActivity) or of "my orders" (AllOrderListActivity), loaded. */
	private static <T extends Activity> T orders(Activity me, int button, Class<T> type) throws Exception {
		click(me, button);
		// openPeeked takes the screen the click started, so the click must come first.
		final T screen = openPeeked(me, type);
		// The adapter appears only when the first load has finished.
		waitFor(() -> list(screen, R.id.s_o_a_o_l_lmlv_myorderlist).getAdapter() != null);
		return screen;
	}

	/**
	 * The seed account "buyer" kept for these tests: 1000 yuan in cash, its default address "4", the shipped order
	 * 2025010130000001 and the complete, unreviewed order 2025010130000002 (water and kiwis); for returns, the paid
	 * 2025010130000003 awaiting shipment, the shipped 2025010130000004 and the complete 2025010130000005.
	 */
	private static void signInBuyer(MainActivity main) {
		signIn(app(main), "buyer", "3", "13600000000");
	}

	private static Activity meTab(MainActivity main) throws Exception {
		// Tab index 4 is the Me tab; the signed-in layout becomes visible once the account data is
		// shown.
		final Activity me = openTab(main, 4);
		waitFor(() -> me.findViewById(R.id.u_rl_yidenglu).isShown());
		return me;
	}

	/** The order numbers that a list shows, in order ("" while it loads). */
	private static String shown(Activity screen) {
		ListView l = list(screen, R.id.s_o_a_o_l_lmlv_myorderlist);
		StringBuilder s = new StringBuilder();
		// The null check makes a list that is still loading read as an empty string. Each order's
		// label text is followed by one space, so two orders A and B read as "label A label B ".
		for (int i = 0; l.getAdapter() != null && i < l.getAdapter().getCount(); i++) s.append(text(row(l, i), R.id.i_s_o_tv_ordernum)).append(' ');
		return s.toString();
	}

	/** The row of that order: its status and the texts of its shown buttons. */
	private static String actions(Activity screen, String orderNum) {
		ListView l = list(screen, R.id.s_o_a_o_l_lmlv_myorderlist);
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			View r = row(l, i);
			// The number is matched with endsWith because the text carries a label before the
			// number.
			if (!text(r, R.id.i_s_o_tv_ordernum).endsWith(orderNum)) continue;
			String s = text(r, R.id.i_s_o_iv_status);
			for (int id : new int[] { R.id.i_s_o_btn_function1, R.id.i_s_o_btn_function2 }) {
				// Only visible buttons are added, so a hidden or invisible button leaves nothing
				// in the text.
				if (r.findViewById(id).getVisibility() == View.VISIBLE) s += " " + text(r, id);
			}
			return s;
		}
		// null means no shown row has that order number.
		return null;
	}

	private static void tap(Activity screen, String orderNum, String button) {
		ListView l = list(screen, R.id.s_o_a_o_l_lmlv_myorderlist);
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			View r = row(l, i);
			if (!text(r, R.id.i_s_o_tv_ordernum).endsWith(orderNum)) continue;
			for (int id : new int[] { R.id.i_s_o_btn_function1, R.id.i_s_o_btn_function2 }) {
				// Clicks every button with that text in every matching row; nothing happens when
				// none matches.
				if (button.equals(text(r, id))) r.findViewById(id).performClick();
			}
		}
	}

	/** Waits until the list has been loaded again (a reload first drops the adapter that it had). */
	private static void reloaded(Activity screen, final Object before) throws Exception {
		final ListView l = list(screen, R.id.s_o_a_o_l_lmlv_myorderlist);
		// before must be captured before the action, or the old adapter would satisfy the wait at
		// once.
		waitFor(() -> l.getAdapter() != null && l.getAdapter() != before);
	}

	private static Object adapter(Activity screen) {
		return list(screen, R.id.s_o_a_o_l_lmlv_myorderlist).getAdapter();
	}

	@Test
	public void ordersByStateFromTheMeTab() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main);
		String address = addAddress(user);
		// Pay type "1" leaves the order unpaid and "11" sends it to awaiting shipment, so each of
		// the first two lists holds exactly one of them.
		String unpaid = placeOrder(user, address, "1"), atStore = placeOrder(user, address, "11"); // 待付款, 待发货
		Activity me = meTab(main);

		Activity toPay = orders(me, R.id.user_iv_daizhifu, MyOrderActivity.class);
		// The Me tab button passes its state to the list as the "flag" extra.
		assertEquals("1", toPay.getIntent().getStringExtra("flag"));
		assertEquals(toPay.getString(R.string.myuser_tv_order_nopay), text(toPay, R.id.tv_title));
		assertEquals("订单号：" + unpaid + " ", shown(toPay));
		Activity toShip = orders(me, R.id.user_iv_daifahuo, MyOrderActivity.class);
		assertEquals("订单号：" + atStore + " ", shown(toShip));
		Activity toReceive = orders(me, R.id.user_iv_yifahuo, MyOrderActivity.class);
		assertEquals(toReceive.getString(R.string.myuser_tv_order_nogetgoods), text(toReceive, R.id.tv_title));
		assertTrue(toReceive.findViewById(R.id.rl_nodata).isShown());

		final Activity all = orders(me, R.id.a_u_my_order, AllOrderListActivity.class);
		// The full list shows the newer order first.
		assertEquals("订单号：" + atStore + " 订单号：" + unpaid + " ", shown(all));
		// The filter tabs reload the same screen in place, so the wait is on the shown text.
		click(all, R.id.s_o_a_o_l_tv_daifukuan);
		waitFor(() -> shown(all).equals("订单号：" + unpaid + " "));
		click(all, R.id.s_o_a_o_l_tv_stay_delivery);
		waitFor(() -> all.findViewById(R.id.rl_nodata).isShown());
	}

	@Test
	public void aLongListLoadsItsNextPage() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main);
		String address = addAddress(user);
		// Eleven orders is one more than the page size of 10, so the list holds a second page.
		for (int i = 0; i < 11; i++) placeOrder(user, address, "1");
		final Activity all = orders(meTab(main), R.id.a_u_my_order, AllOrderListActivity.class);
		final ListView l = list(all, R.id.s_o_a_o_l_lmlv_myorderlist);
		assertEquals(10, l.getAdapter().getCount());
		// Selecting the last row of the first page scrolls the list to its end, which asks for the
		// next page.
		l.setSelection(9);
		waitFor(() -> l.getAdapter().getCount() == 11);
	}

	@Test
	public void pointMallRecordsListOnlyPointOrders() throws Exception {
		MainActivity main = startMain();
		signInSeedUser(main);
		Activity points = openTab(main, 2);
		click(points, R.id.pointmall_ll_tab2);
		final AllOrderListActivity records = openPeeked(points, AllOrderListActivity.class);
		// The point mall opens the same list screen, flagged by the "isPointMall" extra.
		assertEquals("true", records.getIntent().getStringExtra("isPointMall"));
		waitFor(() -> list(records, R.id.s_o_a_o_l_lmlv_myorderlist).getAdapter() != null);
		assertEquals("订单号：2025010110000005 ", shown(records));
		// Point orders show their total in points instead of money.
		assertEquals("800积分", text(row(list(records, R.id.s_o_a_o_l_lmlv_myorderlist), 0), R.id.i_s_o_tv_realtotal));
	}

	@Test
	public void eachStateOffersItsActions() throws Exception {
		MainActivity main = startMain();
		signInSeedUser(main);
		Activity all = orders(meTab(main), R.id.a_u_my_order, AllOrderListActivity.class);
		// Each seeded order is in a different state, and the expected text is its status followed
		// by its visible buttons.
		assertEquals("待付款 取消订单 立即付款", actions(all, "2025010110000001"));
		assertEquals("待发货 申请退款", actions(all, "2025010110000002"));
		assertEquals("已发货 申请退货 确认收货", actions(all, "2025010110000003"));
		assertEquals("订单完成 申请退货 评价商品", actions(all, "2025010110000004"));
		assertEquals("已取消", actions(all, "2025010110000006"));
	}

	@Test
	public void orderDetailShowsItemsAddressAmountsAndState() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main);
		String orderNum = placeOrder(user, addAddress(user), "1");
		Activity all = orders(meTab(main), R.id.a_u_my_order, AllOrderListActivity.class);
		ListView l = list(all, R.id.s_o_a_o_l_lmlv_myorderlist);
		// The row itself is passed as the clicked view so the list's item listener sees a real
		// row.
		l.performItemClick(row(l, 0), 0, 0);
		final MyOrderDetailActivity detail = openPeeked(all, MyOrderDetailActivity.class);
		// The order number reaches the detail screen as "msg1".
		assertEquals(orderNum, detail.getIntent().getStringExtra("msg1"));
		waitFor(() -> list(detail, R.id.orderdetail_lvns_products).getAdapter() != null);
		assertEquals(orderNum, text(detail, R.id.orderdetail_tv_ordernumber));
		assertEquals("待付款", text(detail, R.id.orderdetail_tv_orderstatus));
		assertEquals("支付宝", text(detail, R.id.orderdetail_tv_payway));
		assertEquals("未支付", text(detail, R.id.orderdetail_tv_paystatus));
		assertEquals("李雷", text(detail, R.id.orderdetail_tv_user));
		assertEquals("上海市上海市徐汇区漕溪北路1号", text(detail, R.id.orderdetail_tv_address));
		assertEquals("超市名称：优美购浦东店", text(detail, R.id.orderdetail_tv_shopname));
		assertEquals("下午送", text(detail, R.id.orderdetail_tv_note));
		assertEquals("个人", text(detail, R.id.orderdetail_tv_invoice));
		assertEquals("¥39.90", text(detail, R.id.orderdetail_tv_productmoney));
		assertEquals("+¥10.00", text(detail, R.id.orderdetail_tv_freight));
		// 39.90 for the product plus 10.00 freight gives the 49.90 total.
		assertEquals("¥49.90", text(detail, R.id.orderdetail_tv_realmoney));
		assertEquals("取消订单", text(detail, R.id.orderdetail_btn_function1));
		assertEquals("立即付款", text(detail, R.id.orderdetail_btn_function2));
		ListView items = list(detail, R.id.orderdetail_lvns_products);
		assertEquals("烟台红富士苹果 5斤", text(row(items, 0), R.id.i_s_a_o_tv_productname));

		items.performItemClick(row(items, 0), 0, 0);
		Intent product = nextStarted(detail);
		assertEquals(MyProductInfoActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("3", product.getStringExtra("msg1"));
	}

	@Test
	public void cancelAnUnpaidOrderAfterAsking() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main);
		String orderNum = placeOrder(user, addAddress(user), "1");
		Activity me = meTab(main);
		final Activity toPay = orders(me, R.id.user_iv_daizhifu, MyOrderActivity.class);

		tap(toPay, orderNum, "取消订单");
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("您是否要取消该订单？", text(ask.getWindow().getDecorView(), R.id.mydialog_tv_msg));
		// The first button dismisses the question and leaves the order unchanged.
		ask.findViewById(R.id.mydialog_btn0).performClick();
		assertFalse(ask.isShowing());
		assertEquals("待付款 取消订单 立即付款", actions(toPay, orderNum));

		tap(toPay, orderNum, "取消订单");
		// The second button confirms, and the cancelled order leaves the unpaid list.
		ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_btn1).performClick();
		waitForToast("取消订单成功");
		waitFor(() -> toPay.findViewById(R.id.rl_nodata).isShown());
		Activity all = orders(me, R.id.a_u_my_order, AllOrderListActivity.class);
		assertEquals("已取消", actions(all, orderNum));
	}

	@Test
	public void payAnUnpaidOrderFromTheCashAccount() throws Exception {
		MainActivity main = startMain();
		signInBuyer(main);
		// Pay type "4" pays from the cash account, which holds enough to cover the 49.90 total.
		String orderNum = placeOrder("buyer", "4", "4"); // its default address
		Activity me = meTab(main);
		Activity toPay = orders(me, R.id.user_iv_daizhifu, MyOrderActivity.class);
		tap(toPay, orderNum, "立即付款");
		waitForToast("支付成功");
		// A successful payment starts the full order list, where the order now awaits shipment.
		Activity all = openPeeked(toPay, AllOrderListActivity.class);
		waitFor(() -> list(all, R.id.s_o_a_o_l_lmlv_myorderlist).getAdapter() != null);
		assertEquals("待发货 申请退款", actions(all, orderNum));
	}

	@Test
	public void anUnpaidPaymentLeavesTheOrderUnpaid() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main); // no cash
		String address = addAddress(user);
		String byAlipay = placeOrder(user, address, "1"), byCash = placeOrder(user, address, "4");
		final Activity all = orders(meTab(main), R.id.a_u_my_order, AllOrderListActivity.class);
		Object before = adapter(all);
		// The payment comes back unpaid and the list reloads with the order still unpaid.
		tap(all, byAlipay, "立即付款"); // the billing stand-in answers unpaid
		reloaded(all, before);
		assertEquals("待付款 取消订单 立即付款", actions(all, byAlipay));
		before = adapter(all);
		tap(all, byCash, "立即付款");
		// The new user has no cash, so paying 49.90 (printed as 49.9) fails with a balance of 0
		// and the order stays unpaid.
		waitForToast("现金账户余额不足，需支付49.9元，可用余额0元");
		reloaded(all, before);
		assertEquals("待付款 取消订单 立即付款", actions(all, byCash));
	}

	@Test
	public void confirmReceipt() throws Exception {
		MainActivity main = startMain();
		signInBuyer(main);
		Activity me = meTab(main);
		final Activity toReceive = orders(me, R.id.user_iv_yifahuo, MyOrderActivity.class);
		assertEquals("已发货 申请退货 确认收货", actions(toReceive, "2025010130000001"));
		Object before = adapter(toReceive);
		tap(toReceive, "2025010130000001", "确认收货");
		reloaded(toReceive, before);
		// After confirming receipt the order leaves the to-receive list and shows as complete in
		// the full list.
		assertFalse(shown(toReceive).contains("2025010130000001"));
		Activity all = orders(me, R.id.a_u_my_order, AllOrderListActivity.class);
		assertEquals("订单完成 申请退货 评价商品", actions(all, "2025010130000001"));
	}

	@Test
	public void askForARefundOrAReturn() throws Exception {
		MainActivity main = startMain();
		signInBuyer(main);
		Activity me = meTab(main);
		Activity toShip = orders(me, R.id.user_iv_daifahuo, MyOrderActivity.class);
		Object before = adapter(toShip);
		// Asking for a refund moves the paid order out of the awaiting-shipment list.
		tap(toShip, "2025010130000003", "申请退款");
		waitForToast("退款申请已提交");
		reloaded(toShip, before);
		assertFalse(shown(toShip).contains("2025010130000003"));

		Activity all = orders(me, R.id.a_u_my_order, AllOrderListActivity.class);
		assertEquals("退款处理中 退款详情", actions(all, "2025010130000003"));
		before = adapter(all);
		tap(all, "2025010130000004", "申请退货");
		waitForToast("退货申请已提交");
		reloaded(all, before);
		assertEquals("退货处理中 退货进度", actions(all, "2025010130000004"));

		ListView l = list(all, R.id.s_o_a_o_l_lmlv_myorderlist);
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			// Opens the complete order's detail by clicking its row wherever it lies in the list.
			if (text(row(l, i), R.id.i_s_o_tv_ordernum).endsWith("2025010130000005")) l.performItemClick(row(l, i), i, 0);
		}
		final MyOrderDetailActivity detail = openPeeked(all, MyOrderDetailActivity.class);
		waitFor(() -> "订单完成".equals(text(detail, R.id.orderdetail_tv_orderstatus)));
		assertEquals("申请退货", text(detail, R.id.orderdetail_btn_function1));
		click(detail, R.id.orderdetail_btn_function1);
		waitFor(() -> "退货处理中".equals(text(detail, R.id.orderdetail_tv_orderstatus)));
		assertEquals("退货申请已提交", ShadowToast.getTextOfLatestToast());
		assertEquals("退货进度", text(detail, R.id.orderdetail_btn_function1));
		// After the return request the detail's second button is made invisible, not gone.
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.orderdetail_btn_function2).getVisibility());
	}

	@Test
	public void reviewABoughtProduct() throws Exception {
		MainActivity main = startMain();
		signInBuyer(main);
		Activity me = meTab(main);
		Activity all = orders(me, R.id.a_u_my_order, AllOrderListActivity.class);
		tap(all, "2025010130000002", "评价商品");
		final OrderEvaluateActivity evaluate = openPeeked(all, OrderEvaluateActivity.class);
		assertEquals("2025010130000002", evaluate.getIntent().getStringExtra("msg1"));
		final ListView products = list(evaluate, R.id.o_e_lv_products);
		waitFor(() -> products.getAdapter() != null);
		assertEquals("农夫山泉 550ml×24瓶", text(row(products, 0), R.id.i_o_e_tv_name));
		row(products, 0).findViewById(R.id.i_o_e_btn_comment).performClick();

		ProductAddCommentActivity write = openPeeked(evaluate, ProductAddCommentActivity.class);
		assertEquals("农夫山泉 550ml×24瓶", write.getIntent().getStringExtra("msg1"));
		assertEquals("5", write.getIntent().getStringExtra("msg2"));
		assertEquals("2025010130000002", write.getIntent().getStringExtra("msg3"));
		LayoutProductCommentStartView stars = (LayoutProductCommentStartView) write.findViewById(R.id.p_a_c_sv_startview);
		assertEquals(5, stars.getStartNum());
		((ViewGroup) stars).getChildAt(3).performClick(); // the fourth star
		type(write, R.id.p_a_c_et_commentinfo, "整箱送到家，很方便。");
		click(write, R.id.p_a_c_ib_tijiao);
		waitFor(write::isFinishing);
		assertEquals("评价成功，获得10积分", ShadowToast.getTextOfLatestToast());

		// The evaluate screen's for-result launch gets a cancelled result, and its row still turns
		// to reviewed and disabled.
		shadowOf(evaluate).receiveResult(shadowOf(evaluate).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		waitFor(() -> "已评价".equals(text(row(products, 0), R.id.i_o_e_btn_comment)));
		assertFalse(row(products, 0).findViewById(R.id.i_o_e_btn_comment).isEnabled());
		// The review is checked on the server directly, by the product's id.
		String comments = post("/ProudctWebService.asmx/GetProductCommentList", "{\"proId\":\"5\"}");
		assertTrue(comments, comments.contains("\"Account_User\":\"buyer\",\"CommentInfo\":\"整箱送到家，很方便。\",\"Grade\":4"));
	}

	@Test
	public void theAwaitingReviewListLeadsToAReview() throws Exception {
		MainActivity main = startMain();
		signInBuyer(main);
		Activity me = meTab(main);
		click(me, R.id.user_iv_product_comment);
		ActivityController<UserNoCommentProductListActivity> screen = Robolectric.buildActivity(
				UserNoCommentProductListActivity.class, nextStarted(me)).setup();
		final UserNoCommentProductListActivity waiting = screen.get();
		final ListView l = list(waiting, R.id.u_l_p_l_lmlv_productlist);
		waitFor(() -> l.getAdapter() != null);
		int kiwi = -1;
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			if ("新西兰奇异果 12个装".equals(text(row(l, i), R.id.i_u_s_p_l_tv_name))) kiwi = i;
		}
		// The kiwi row is found by name since the list's order is not fixed here.
		row(l, kiwi).findViewById(R.id.i_u_s_p_l_iv_pingjia).performClick();
		ProductAddCommentActivity write = openPeeked(waiting, ProductAddCommentActivity.class);
		assertEquals("2", write.getIntent().getStringExtra("msg2"));
		assertEquals("2025010130000002", write.getIntent().getStringExtra("msg3"));
		// Sending with no text and the default five stars stores the screen's default comment with
		// grade 5.
		click(write, R.id.p_a_c_ib_tijiao); // five stars and no text: the default text
		waitFor(write::isFinishing);
		String comments = post("/ProudctWebService.asmx/GetProductCommentList", "{\"proId\":\"2\"}");
		assertTrue(comments, comments.contains("\"CommentInfo\":\"" + write.getString(R.string.product_add_comment_pinglun_defvalue)
				+ "\",\"Grade\":5"));

		// back on the list, it is loaded again without the kiwi
		final Object before = l.getAdapter();
		// Pausing and resuming the list stands for returning to it, which loads it again.
		screen.pause().resume();
		waitFor(() -> l.getAdapter() != null && l.getAdapter() != before);
		for (int i = 0; i < l.getAdapter().getCount(); i++) {
			assertFalse("新西兰奇异果 12个装".equals(text(row(l, i), R.id.i_u_s_p_l_tv_name)));
		}
	}

	@Test
	public void theOldOrderDetailListsTheOrderedProducts() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main);
		final String orderNum = placeOrder(user, addAddress(user), "1");
		final ShoppingOrderDetailActivity detail = Robolectric.buildActivity(ShoppingOrderDetailActivity.class,
				new Intent(main, ShoppingOrderDetailActivity.class).putExtra("msg1", orderNum)).setup().get();
		waitFor(() -> orderNum.equals(text(detail, R.id.s_o_d_tv_hao)));
		ListView products = list(detail, R.id.s_o_d_lvns_prolist);
		assertEquals(1, rows(detail, R.id.s_o_d_lvns_prolist));
		assertEquals("烟台红富士苹果 5斤", text(row(products, 0), R.id.i_o_e_tv_name));
		clickItem(products, 0);
		Intent product = nextStarted(detail);
		assertEquals(MyProductInfoActivity.class.getName(), product.getComponent().getClassName());
		assertEquals("3", product.getStringExtra("msg1"));
	}
}
