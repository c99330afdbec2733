/*
 * Drives the shop's cart and checkout screens under Robolectric against a live web service: cart
 * rows are seeded and read back through JSON posts, while the screens are driven by clicks and by
 * handing picker results back by hand. A typical path goes from the cart tab through settle to the
 * confirm-order screen, then through the store, pay-way, address or coupon pickers, and ends with
 * submit on the pay result screen. Each picker must be finished before answer delivers its result,
 * because answer consumes the confirm screen's next started-for-result intent. Money checks follow
 * the server's quote: item sum, plus freight, minus any activity discount and coupon.
 */
package so.shanku.youmeigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.shanku.youmeigou.MainActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.ShopTestCase;
import so.shanku.youmeigou.view.MyDialog;

/** Cart, checkout and payment, from the cart tab to the pay result. */
public class CartTest extends ShopTestCase {

	/** Hands a finished picker's result back to the screen that started it for a result. */
	private static void answer(Activity from, Activity picker) {
		// The picker must already have set its result and called finish, or the result code and
		// intent read below would not be final.
		assertTrue(picker.isFinishing());
		// This takes the oldest pending started-for-result entry of the caller, so each picker
		// must be answered in the order it was opened.
		ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
		shadowOf(from).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/**
	 * Fails the test unless the reply carries Code 0. The amount is sent as a bare JSON number, so
	 * an amount of 2 posts "Amount":2.
	 */
	private static void addToCart(String user, String productId, String skuId, int amount) throws Exception {
		String reply = post("/ShoppingCartWebService.asmx/AddShoppingCart", "{\"UserAccount\":\"" + user
				+ "\",\"ProductId\":\"" + productId + "\",\"ProductSKU_Id\":\"" + skuId + "\",\"Amount\":" + amount + "}");
		assertTrue(reply, reply.contains("\"Code\":0"));
	}

	/**
	 * Returns the raw JSON reply; callers search it with contains or regular expressions instead
	 * of parsing it.
	 */
	private static String cartOnServer(String user) throws Exception {
		return post("/ShoppingCartWebService.asmx/GetShoppingCartListByUserAccount", "{\"userName\":\"" + user + "\"}");
	}

	/** The user's orders of one list type as the server has them (1 unpaid, 5 awaiting shipment). */
	private static String ordersOnServer(String user, int type) throws Exception {
		// A page size of 100 is meant to bring back every order of the type in one page, so a
		// contains check on an order number sees all of them.
		return post("/ShoppingCartWebService.asmx/GetOrderByCreateTime", "{\"userName\":\"" + user + "\",\"type\":" + type
				+ ",\"currentPage\":1,\"pageSize\":100}");
	}

	/**
	 * Signs in the seed account "buyer" kept for these tests (1000 yuan in cash, a 5 yuan coupon, addresses in
	 * Shanghai (default) and Beijing) with just this one cart row: the apple, 39.90.
	 */
	private static void signInBuyerWithAnApple(MainActivity main) throws Exception {
		// The cart is emptied right after sign-in so that rows left by earlier tests cannot change
		// the quote. Each match of the pattern captures one row's numeric Id, which is then
		// deleted on the server one by one.
		signIn(app(main), "buyer", "3", "13600000000");
		Matcher rows = Pattern.compile("\"Id\":\"(\\d+)\",\"ProductId\"").matcher(cartOnServer("buyer"));
		while (rows.find()) post("/ShoppingCartWebService.asmx/DeleteShoppingCart", "{\"SptrId\":\"" + rows.group(1) + "\"}");
		addToCart("buyer", "3", "301", 1);
	}

	/** The cart tab with its rows loaded. */
	private static Activity cartTab(MainActivity main) throws Exception {
		// Tab index 3 is the cart. Its rows load asynchronously, so the wait on the posted list's
		// adapter comes before any total or row is read.
		final Activity cart = openTab(main, 3);
		waitFor(() -> list(cart, R.id.shoppingcar_lvns_post).getAdapter() != null);
		return cart;
	}

	/** "Settle" on the cart tab: the confirm-order screen with the server's quote. */
	private static MyShoppingAddOrderActivity settle(MainActivity main) throws Exception {
		final Activity cart = cartTab(main);
		// Settle starts the confirm screen from the cart, so the wait holds until that start has
		// been recorded before it is opened.
		click(cart, R.id.shoppingcar_tv_goaddorder);
		waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
		final MyShoppingAddOrderActivity confirm = openPeeked(cart, MyShoppingAddOrderActivity.class);
		// The product list's adapter is set only once the server's quote has arrived, so the money
		// fields are filled by the time this returns.
		waitFor(() -> list(confirm, R.id.addorder_lvns_prolist).getAdapter() != null);
		return confirm;
	}

	/** Picks the store (its first one) and then the pay way by name. */
	private static void pickStoreAndPayWay(final MyShoppingAddOrderActivity confirm, String payWay) throws Exception {
		// The first store in the list is taken. When the Beijing address is chosen, only one store
		// is offered, as the coupon test shows.
		click(confirm, R.id.addorder_ll_select_supermarket);
		SelectMarketActivity stores = openPeeked(confirm, SelectMarketActivity.class);
		ListView storeList = list(stores, R.id.lmlv_market);
		storeList.performItemClick(row(storeList, 0), 0, 0);
		answer(confirm, stores);

		click(confirm, R.id.addorder_ll_pay);
		SelectPayWayActivity ways = openPeeked(confirm, SelectPayWayActivity.class);
		final ListView wayList = list(ways, R.id.lmlv_payway);
		// Pay ways are fetched after the picker opens, so the rows cannot be scanned until the
		// adapter is set.
		waitFor(() -> wayList.getAdapter() != null);
		for (int i = 0; i < wayList.getAdapter().getCount(); i++) {
			// Every row whose name matches is clicked. If none match, nothing is picked, and the
			// assertion after answer fails.
			if (payWay.equals(text(row(wayList, i), R.id.item_tv_name))) wayList.performItemClick(row(wayList, i), i, i);
		}
		answer(confirm, ways);
		assertEquals(payWay, text(confirm, R.id.addorder_tv_payway));
	}

	/** Submits the order and waits for the pay result screen. */
	private static ShoppingPayResultActivity submit(final MyShoppingAddOrderActivity confirm) throws Exception {
		click(confirm, R.id.addorder_btn_commit);
		// Submitting closes the confirm screen, and only then is the pay result screen started, so
		// waiting on isFinishing comes before opening it.
		waitFor(confirm::isFinishing);
		return openPeeked(confirm, ShoppingPayResultActivity.class);
	}

	/**
	 * Three rows at 39.90, 36.00 and 2 × 128.00 give 331.90 in all, with a piece count of 1 + 1 +
	 * 2 = 4. One more apple makes 79.80 + 36.00 + 256.00 = 371.80 and 5 pieces. Once the apple row
	 * and the 36.00 row are unselected, only the 256.00 same-day row remains. Deleting it leaves
	 * 79.80 + 36.00 = 115.80 and 3 pieces.
	 */
	@Test
	public void changeAnAmountAndDeleteARow() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main);
		addToCart(user, "3", "301", 1); // 39.90, posted
		addToCart(user, "5", "501", 1); // 36.00, posted
		addToCart(user, "1", "101", 2); // 128.00, same-day delivery
		final Activity cart = cartTab(main);
		ListView posted = list(cart, R.id.shoppingcar_lvns_post), today = list(cart, R.id.shoppingcar_lvns_today);
		assertEquals(2, posted.getAdapter().getCount());
		assertEquals(1, today.getAdapter().getCount());
		assertEquals("331.90", text(cart, R.id.shoppingcar_tv_sumprice));
		assertEquals(4, app(cart).getShoppingcartnumber());

		row(posted, 0).findViewById(R.id.item_shoppingcar_iv_add).performClick();
		assertEquals("2", text(row(posted, 0), R.id.item_shoppingcar_tv_num));
		assertEquals("371.80", text(cart, R.id.shoppingcar_tv_sumprice));
		assertEquals(5, app(cart).getShoppingcartnumber());
		// The plus button updates the screen at once but writes to the server in the background,
		// so the server's row is polled until its Amount reads 2.
		waitFor(() -> cartOnServer(user).matches("(?s).*\"ProductId\":\"3\"[^}]*\"Amount\":2,.*"));

		// only the same-day row selected, then deleted after the dialog asks
		click(cart, R.id.shoppingcar_iv_selectall);
		row(today, 0).findViewById(R.id.item_shoppingcar_iv_select).performClick();
		assertEquals("256.00", text(cart, R.id.shoppingcar_tv_sumprice));
		click(cart, R.id.btn_fun);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals(cart.getString(R.string.shopping_confirm_delete), text(ask.getWindow().getDecorView(), R.id.mydialog_tv_msg));
		ask.findViewById(R.id.mydialog_btn1).performClick();
		// The same-day header hides once its last row is gone, which shows that the delete has
		// come back from the server.
		waitFor(() -> cart.findViewById(R.id.shoppingcar_tv_today).getVisibility() == View.GONE);
		assertFalse(cartOnServer(user).contains("智利车厘子"));
		assertEquals(2, list(cart, R.id.shoppingcar_lvns_post).getAdapter().getCount());
		assertEquals(3, app(cart).getShoppingcartnumber());
		assertEquals("115.80", text(cart, R.id.shoppingcar_tv_sumprice));

		// a tap on a row opens its product
		posted = list(cart, R.id.shoppingcar_lvns_post);
		posted.performItemClick(row(posted, 1), 1, 1);
		Intent product = nextStarted(cart);
		assertEquals(MyProductInfoActivity.class.getName(), product.getComponent().getClassName());
		// The product screen receives the product id as msg1; row 1 is the 36.00 product with id
		// 5.
		assertEquals("5", product.getStringExtra("msg1"));
	}

	/**
	 * With nothing selected, delete gives a toast and no confirm dialog, settle starts no screen,
	 * and the server cart stays as it was. Selecting all again brings the 39.90 total back.
	 */
	@Test
	public void nothingSelectedIsRefused() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main);
		addToCart(user, "3", "301", 1);
		Activity cart = cartTab(main);
		click(cart, R.id.shoppingcar_iv_selectall);
		assertEquals("0.00", text(cart, R.id.shoppingcar_tv_sumprice));
		click(cart, R.id.btn_fun);
		assertEquals("请选择您要删除的商品", ShadowToast.getTextOfLatestToast());
		// Seeing no MyDialog as the latest dialog shows that no confirm-delete dialog opened.
		assertFalse(ShadowDialog.getLatestDialog() instanceof MyDialog);
		click(cart, R.id.shoppingcar_tv_goaddorder);
		assertEquals(cart.getString(R.string.shopping_noselectpro), ShadowToast.getTextOfLatestToast());
		waitFor(() -> true);
		assertNull(nextStarted(cart));
		assertTrue(cartOnServer(user).contains("烟台红富士苹果"));
		// select all again: the total is back
		click(cart, R.id.shoppingcar_iv_selectall);
		assertEquals("39.90", text(cart, R.id.shoppingcar_tv_sumprice));
	}

	/**
	 * For the buyer account the quote starts at 39.90 + 10.00 freight = 49.90. A 5.00 coupon
	 * brings it to 44.90, and tapping the coupon row again takes the coupon off, back to 49.90.
	 */
	@Test
	public void confirmAnOrderWithAnAddressAndACoupon() throws Exception {
		MainActivity main = startMain();
		signInBuyerWithAnApple(main);
		final MyShoppingAddOrderActivity confirm = settle(main);
		assertEquals("上海市上海市徐汇区漕溪北路1号", text(confirm, R.id.addorder_tv_address));
		assertEquals("支付宝", text(confirm, R.id.addorder_tv_payway));
		assertEquals("¥39.90", text(confirm, R.id.addorder_money_product));
		assertEquals("+ ¥10.00", text(confirm, R.id.addorder_money_freight));
		assertEquals("¥49.90", text(confirm, R.id.addorder_money_count));

		// the address picker returns the Beijing address; its city's store is then offered
		click(confirm, R.id.addorder_ll_address);
		final MyAddressListActivity addresses = openPeeked(confirm, MyAddressListActivity.class);
		// The address picker is opened with msg1 "1" and msg4 "4". Only these values are checked,
		// not what they stand for.
		assertEquals("1", addresses.getIntent().getStringExtra("msg1"));
		assertEquals("4", addresses.getIntent().getStringExtra("msg4"));
		waitFor(() -> list(addresses, R.id.address_lmlv).getAdapter() != null);
		// Row 1 is the second, Beijing address. Its select control sets the picker's result and
		// finishes it, which answer requires.
		row(list(addresses, R.id.address_lmlv), 1).findViewById(R.id.item_addresslist_setselect).performClick();
		answer(confirm, addresses);
		waitFor(() -> text(confirm, R.id.addorder_tv_address).endsWith("中关村大街1号"));
		click(confirm, R.id.addorder_ll_select_supermarket);
		SelectMarketActivity stores = openPeeked(confirm, SelectMarketActivity.class);
		ListView storeList = list(stores, R.id.lmlv_market);
		// After the switch to Beijing only one store is listed, which shows that the store list
		// follows the chosen address's city.
		assertEquals(1, storeList.getAdapter().getCount());
		storeList.performItemClick(row(storeList, 0), 0, 0);
		answer(confirm, stores);
		assertEquals("优美购朝阳店", text(confirm, R.id.addorder_tv_select_supermarket));

		// the coupon picker: the chosen coupon comes off the total
		click(confirm, R.id.addorder_ll_coupon);
		final ShoppingRivilegeActivity coupons = openPeeked(confirm, ShoppingRivilegeActivity.class);
		// The coupon picker gets the order's products as JSON in msg2, so the coupons it offers
		// can match the apple (ProductId 3).
		assertTrue(coupons.getIntent().getStringExtra("msg2").contains("\"ProductId\":\"3\""));
		final ListView couponList = list(coupons, R.id.mycoupon_list_lvns);
		waitFor(() -> couponList.getAdapter() != null);
		couponList.performItemClick(row(couponList, 0), 0, 0);
		// Picking a coupon asks for confirmation first, and button 1 accepts it. The other test
		// shows that button 0 leaves the coupon unused.
		ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_btn1).performClick();
		answer(confirm, coupons);
		waitFor(() -> "¥44.90".equals(text(confirm, R.id.addorder_money_count)));
		assertEquals("- ¥5.00", text(confirm, R.id.addorder_money_coupon));
		assertEquals(confirm.getString(R.string.addorder_coupon_no), text(confirm, R.id.addorder_tv_coupon));

		// and off again
		click(confirm, R.id.addorder_ll_coupon);
		waitFor(() -> "¥49.90".equals(text(confirm, R.id.addorder_money_count)));
		assertEquals(View.GONE, confirm.findViewById(R.id.addorder_rl_coupon).getVisibility());
		assertEquals(confirm.getString(R.string.addorder_coupon_use), text(confirm, R.id.addorder_tv_coupon));
	}

	/**
	 * When the confirm dialog is turned down and the picker is left by finish, no coupon comes
	 * back: the total stays at 49.90 and the row still offers to use one.
	 */
	@Test
	public void aCouponIsTakenOnlyWhenConfirmed() throws Exception {
		MainActivity main = startMain();
		signInBuyerWithAnApple(main);
		final MyShoppingAddOrderActivity confirm = settle(main);
		click(confirm, R.id.addorder_ll_coupon);
		final ShoppingRivilegeActivity coupons = openPeeked(confirm, ShoppingRivilegeActivity.class);
		final ListView couponList = list(coupons, R.id.mycoupon_list_lvns);
		waitFor(() -> couponList.getAdapter() != null);
		couponList.performItemClick(row(couponList, 0), 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_btn0).performClick();
		coupons.finish(); // back
		answer(confirm, coupons);
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the quote is loaded again
		assertEquals("¥49.90", text(confirm, R.id.addorder_money_count));
		// Only an accepted coupon puts msg3 into the picker's result. Here that extra is absent,
		// although a result intent is still set.
		assertNull(shadowOf(coupons).getResultIntent().getStringExtra("msg3"));
		assertEquals(confirm.getString(R.string.addorder_coupon_use), text(confirm, R.id.addorder_tv_coupon));
	}

	@Test
	public void submitAndPayByAlipayLeavesTheOrderUnpaid() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main);
		addAddress(user);
		// Two units at 128.00 each give 256.00. The activity discount takes 20.00 off, the freight
		// is 0.00, and so 256.00 − 20.00 = 236.00.
		addToCart(user, "1", "101", 2); // 256.00: over 200 takes 20 off, over 99 carries no freight
		MyShoppingAddOrderActivity confirm = settle(main);
		assertEquals("+ ¥0.00", text(confirm, R.id.addorder_money_freight));
		assertEquals("- ¥20.00", text(confirm, R.id.addorder_money_active));
		assertEquals("¥236.00", text(confirm, R.id.addorder_money_count));
		pickStoreAndPayWay(confirm, "支付宝");
		type(confirm, R.id.addorder_et_invoice, "上海某公司");
		type(confirm, R.id.addorder_et_note, "下午送");

		ShoppingPayResultActivity result = submit(confirm);
		// The pay result screen gets the order number as msg1, and that same number is searched
		// for in the server's order lists below.
		String orderNum = result.getIntent().getStringExtra("msg1");
		assertEquals(orderNum, text(result, R.id.payresult_tv_ordernumber));
		assertEquals("236.00", text(result, R.id.payresult_tv_money));
		// Paying by Alipay does not complete inside the test, so the result screen shows the
		// failure title while the order stays unpaid.
		assertEquals(result.getString(R.string.payresult_title_failure), text(result, R.id.payresult_tv_result));
		assertEquals(result.getString(R.string.payresult_tv_msg_failure), text(result, R.id.payresult_tv_msg));
		assertTrue(ordersOnServer(user, 1).contains(orderNum)); // still awaiting payment
		assertTrue(cartOnServer(user).contains("无相关数据")); // the rows left the cart

		click(result, R.id.payresult_btn_order);
		Intent orders = nextStarted(result);
		assertEquals(AllOrderListActivity.class.getName(), orders.getComponent().getClassName());
		// The order list is opened for the normal shop, not the points mall. The flag is passed as
		// the string "false".
		assertEquals("false", orders.getStringExtra("isPointMall"));
	}

	/**
	 * The buyer account's 1000 cash covers the 49.90 quote. The order is paid at once and moves to
	 * list type 5, awaiting shipment.
	 */
	@Test
	public void payFromTheCashAccount() throws Exception {
		MainActivity main = startMain();
		signInBuyerWithAnApple(main);
		MyShoppingAddOrderActivity confirm = settle(main);
		pickStoreAndPayWay(confirm, "现金账户");
		ShoppingPayResultActivity result = submit(confirm);
		assertEquals(result.getString(R.string.payresult_title_success), text(result, R.id.payresult_tv_result));
		assertEquals("49.90", text(result, R.id.payresult_tv_money));
		assertTrue(ordersOnServer("buyer", 5).contains(result.getIntent().getStringExtra("msg1")));
	}

	@Test
	public void cashIsRefusedWhenTheBalanceIsShort() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main); // no cash at all
		addAddress(user);
		addToCart(user, "3", "301", 1);
		MyShoppingAddOrderActivity confirm = settle(main);
		pickStoreAndPayWay(confirm, "现金账户");
		ShoppingPayResultActivity result = submit(confirm);
		assertEquals("现金账户余额不足，需支付49.9元，可用余额0元", ShadowToast.getTextOfLatestToast());
		assertEquals(result.getString(R.string.payresult_title_failure), text(result, R.id.payresult_tv_result));
		assertTrue(ordersOnServer(user, 1).contains(result.getIntent().getStringExtra("msg1")));
	}

	@Test
	public void payAtTheStore() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main);
		addAddress(user);
		addToCart(user, "3", "301", 1);
		MyShoppingAddOrderActivity confirm = settle(main);
		pickStoreAndPayWay(confirm, "门店支付");
		ShoppingPayResultActivity result = submit(confirm);
		assertEquals(result.getString(R.string.payresult_title_market), text(result, R.id.payresult_tv_result));
		assertEquals(result.getString(R.string.payresult_tv_msg_market), text(result, R.id.payresult_tv_msg));
		assertTrue(ordersOnServer(user, 5).contains(result.getIntent().getStringExtra("msg1")));
	}

	@Test
	public void submitWantsAnAddressAndAStore() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main);
		addToCart(user, "3", "301", 1);
		final MyShoppingAddOrderActivity confirm = settle(main);
		// A new user has no address, so the empty-address panel shows.
		assertTrue(confirm.findViewById(R.id.ll_address_no).isShown());
		click(confirm, R.id.addorder_btn_commit);
		assertEquals("收货人信息不能为空", ShadowToast.getTextOfLatestToast());

		// an address added from the picker, but still no store
		addAddress(user);
		click(confirm, R.id.addorder_ll_address);
		final MyAddressListActivity addresses = openPeeked(confirm, MyAddressListActivity.class);
		waitFor(() -> list(addresses, R.id.address_lmlv).getAdapter() != null);
		row(list(addresses, R.id.address_lmlv), 0).findViewById(R.id.item_addresslist_setselect).performClick();
		answer(confirm, addresses);
		waitFor(() -> confirm.findViewById(R.id.ll_address_yes).isShown());
		click(confirm, R.id.addorder_btn_commit);
		assertEquals("请选择距离您最近的超市网点为您配送", ShadowToast.getTextOfLatestToast());
		waitFor(() -> true);
		assertFalse(confirm.isFinishing());
		assertTrue(ordersOnServer(user, 0).contains("\"Info\":[]"));
	}

	/**
	 * Under a German default locale, 2 × 39.90 must still add up to 79.80 and be shown as "79,80".
	 * The locale is put back in finally so that later tests keep their own.
	 */
	@Test
	public void theTotalIsCountedWhereTheDecimalSignIsAComma() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main);
		addToCart(user, "3", "301", 2);
		Locale before = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("79,80", text(cartTab(main), R.id.shoppingcar_tv_sumprice));
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void theOldPayAndDeliveryScreenReturnsThePaymentPickedBeforeTheDelivery() throws Exception {
		// The screen is built directly, with no caller. The payment grid fills asynchronously and
		// is expected to hold four entries.
		final ShoppingZhifuPeisongWayActivity1 ways = Robolectric.buildActivity(ShoppingZhifuPeisongWayActivity1.class).setup().get();
		waitFor(() -> rows(ways, R.id.shopping_addorder_gvns_payment) == 4);
		// Payment row 1 is picked before delivery row 0. The result then carries the payment name
		// as msg1 and "4" as msg2.
		clickItem((AdapterView<?>) ways.findViewById(R.id.shopping_addorder_gvns_payment), 1);
		clickItem((AdapterView<?>) ways.findViewById(R.id.shopping_addorder_gvns_sendmethod), 0);
		click(ways, R.id.u_i_u_bt_config);
		assertEquals("现金账户", shadowOf(ways).getResultIntent().getStringExtra("msg1"));
		assertEquals("4", shadowOf(ways).getResultIntent().getStringExtra("msg2"));
	}

	@Test
	public void theOlderCartsAmountDialogStepsAClearedFieldToOne() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main);
		addToCart(user, "3", "301", 2);
		// the older cart screen, which nothing opens, built as the app would
		final ShoppingActivity older = Robolectric.buildActivity(ShoppingActivity.class).setup().get();
		final ListView list = list(older, R.id.s_lmlv_shopping_product);
		waitFor(() -> list.getAdapter() != null);
		row(list, 0).findViewById(R.id.i_s_pl_tv_pronum).performClick();
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		EditText amount = (EditText) dialog.findViewById(R.id.i_s_et_product_pronum);
		amount.setText("");
		dialog.findViewById(R.id.i_s_iv_pronum_jia).performClick();
		assertEquals("1", amount.getText().toString());
		amount.setText("");
		dialog.findViewById(R.id.i_s_iv_pronum_jian).performClick();
		assertEquals("1", amount.getText().toString());
	}
}
