/*
 * Tests the address book, the checkout's address picker and the add or edit screen against the
 * test server. Each test registers a fresh account with signInNewUser, so its address list starts
 * empty, then seeds addresses with addAddress before building the screens from the intents they
 * would receive. The book field holds the address book's controller so that a test can pause and
 * resume it, the way the book reloads when an edit screen finishes. pickArea drives the
 * three-level area popup, waiting for each level's list to load before tapping the next.
 */
package so.shanku.youmeigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import aym.util.json.JsonMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.shanku.youmeigou.MainActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.ShopTestCase;

public class AddressTest extends ShopTestCase {

	/**
	 * Rows are read from the adapter's data, cast to JsonMap, rather than from the row views, so
	 * fields such as "isDefault" or "select" can be checked directly.
	 */
	private static JsonMap<?, ?> item(Activity a, int id, int position) {
		return (JsonMap<?, ?>) list(a, id).getAdapter().getItem(position);
	}

	/**
	 * The row view is made fresh by the adapter with no view to reuse, so its click listeners are
	 * the ones that getView attaches.
	 */
	private static View row(Activity a, int id, int position) {
		return row(list(a, id), position);
	}

	/**
	 * Set by bookFromMeTab and used later by pause().resume() in the same test; JUnit creates a
	 * new instance for each test, so it never carries over between tests.
	 */
	private ActivityController<ShoppingUserRecipientActivity> book;

	/** The address book as the Me tab opens it. */
	private ShoppingUserRecipientActivity bookFromMeTab(MainActivity main, final int expectedRows) throws Exception {
		final UserActivity me = (UserActivity) openTab(main, 4);
		// The Me screen shows its signed-in panel only after it has loaded, and the address book
		// entry is tapped only after that.
		waitFor(() -> me.findViewById(R.id.u_rl_yidenglu).isShown());
		click(me, R.id.u_tr_dizhibo);
		Intent i = nextStarted(me);
		assertEquals(ShoppingUserRecipientActivity.class.getName(), i.getComponent().getClassName());
		this.book = Robolectric.buildActivity(ShoppingUserRecipientActivity.class, i).setup();
		final ShoppingUserRecipientActivity book = this.book.get();
		// With expectedRows 0 the condition can hold before the reply arrives, because rows
		// reports 0 while there is no adapter; waitFor still settles the requests in flight before
		// returning.
		waitFor(() -> rows(book, R.id.s_u_r_lmlv_recipient_list) == expectedRows);
		return book;
	}

	/** Checkout of one product as the cart screen opens it. */
	private static MyShoppingAddOrderActivity checkout() throws Exception {
		// msg1 carries a JSON array of order lines, here one line: product 3, SKU 301, amount 1.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), MyShoppingAddOrderActivity.class);
		i.putExtra("msg1", "[{\"ProductId\":\"3\",\"ProductSKU_Id\":\"301\",\"Amount\":1}]");
		final MyShoppingAddOrderActivity order = Robolectric.buildActivity(MyShoppingAddOrderActivity.class, i).setup().get();
		// A non-empty payment-way text marks the point at which the order screen's data has
		// loaded.
		waitFor(() -> !text(order.getWindow().getDecorView(), R.id.addorder_tv_payway).isEmpty());
		return order;
	}

	// ------------------------------------------------------------------ list

	@Test
	public void theMeTabOpensTheUsersAddressBook() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main);
		addAddress(user, "张一", "310000", "310100", "310115", "张杨路1号");
		addAddress(user, "李二", "110000", "110100", "110105", "建国路2号");
		ShoppingUserRecipientActivity book = bookFromMeTab(main, 2);
		View first = row(book, R.id.s_u_r_lmlv_recipient_list, 0);
		// The first address added becomes the default: row 0 carries the default label.
		assertEquals("张一", text(first, R.id.i_s_u_r_i_tv_recipient_name));
		// The shown address joins the province, city and district names and then the detail: the
		// codes 310000, 310100 and 310115 give 上海市, 上海市 and 浦东新区, followed by 张杨路1号.
		assertEquals("上海市上海市浦东新区张杨路1号", text(first, R.id.i_s_u_r_i_tv_recipient_address));
		assertEquals(book.getString(R.string.s_u_r_i_tv_recipient_defaultaddress), text(first, R.id.address_tv_text_isdefault));
		// The book's rows hide the choose button, which matters only to a picking screen.
		assertEquals(View.GONE, first.findViewById(R.id.i_s_u_r_i_ib_chooice).getVisibility());
	}

	@Test
	public void checkoutPicksAnotherAddressFromTheList() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main);
		String home = addAddress(user, "张一", "310000", "310100", "310115", "张杨路1号");
		String office = addAddress(user, "李二", "110000", "110100", "110105", "建国路2号");
		final MyShoppingAddOrderActivity order = checkout();
		// Checkout preselects the default address, here the first one added.
		assertEquals("张一", text(order.getWindow().getDecorView(), R.id.addorder_tv_user));
		click(order, R.id.addorder_ll_address);
		Intent pick = nextStarted(order);
		// The picker is opened with msg1 "1" and, in msg4, the id of the address now chosen, which
		// is marked "select" in the list.
		assertEquals("1", pick.getStringExtra("msg1"));
		assertEquals(home, pick.getStringExtra("msg4"));
		final MyAddressListActivity list = Robolectric.buildActivity(MyAddressListActivity.class, pick).setup().get();
		waitFor(() -> rows(list, R.id.address_lmlv) == 2);
		assertTrue(item(list, R.id.address_lmlv, 0).getBoolean("select"));
		assertFalse(item(list, R.id.address_lmlv, 1).getBoolean("select"));
		// Tapping select on another row ends the picker with RESULT_OK and that row's id in msg4.
		row(list, R.id.address_lmlv, 1).findViewById(R.id.item_addresslist_setselect).performClick();
		assertTrue(list.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		assertEquals(office, shadowOf(list).getResultIntent().getStringExtra("msg4"));

		// Robolectric does not route the result back, so the order screen gets it by hand, with
		// the request code 1 it is expected to have used.
		order.onActivityResult(1, Activity.RESULT_OK, shadowOf(list).getResultIntent());
		waitFor(() -> "李二".equals(text(order.getWindow().getDecorView(), R.id.addorder_tv_user)));
		assertEquals("北京市北京市朝阳区建国路2号", text(order.getWindow().getDecorView(), R.id.addorder_tv_address));
	}

	@Test
	public void anAddressOutsideTheServiceAreaCannotBePicked() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main);
		String home = addAddress(user, "张一", "310000", "310100", "310115", "张杨路1号");
		// Its row still lists, but choosing it only raises the toast and leaves the picker open.
		addAddress(user, "王五", "320000", "320100", "320102", "中山路1号"); // 南京 is not served
		Intent pick = new Intent(main, MyAddressListActivity.class).putExtra("msg1", "1").putExtra("msg4", home);
		final MyAddressListActivity list = Robolectric.buildActivity(MyAddressListActivity.class, pick).setup().get();
		waitFor(() -> rows(list, R.id.address_lmlv) == 2);
		row(list, R.id.address_lmlv, 1).findViewById(R.id.item_addresslist_setselect).performClick();
		assertEquals("当前地址不在可服务的区域内，请您重新选择(或重新添加)", ShadowToast.getTextOfLatestToast());
		assertFalse(list.isFinishing());
	}

	// ------------------------------------------------------------------ add and edit

	private static PopupWindow popup() {
		// pickArea compares this before and after the tap, so it waits on a newly made popup
		// rather than an earlier, dismissed one.
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	private static ListView popupList(int id) {
		return (ListView) popup().getContentView().findViewById(id);
	}

	private static int popupRows(int id) {
		ListAdapter adapter = popupList(id).getAdapter();
		return adapter == null ? 0 : adapter.getCount();
	}

	/** Opens the area popup and taps the given province and, when not -1, city and district rows. */
	private static void pickArea(EditAddressActivity edit, int province, int city, int district) throws Exception {
		final PopupWindow before = popup();
		click(edit, R.id.editaddress_rl_selectarea);
		// The province list fills from a server reply, so the popup counts as ready only once that
		// list has rows.
		waitFor(() -> popup() != before && popup().isShowing() && popupRows(R.id.selectarea_ppw_lmlv_sheng) > 0);
		// The item click is given a null view and uses the position as the id; each tap loads the
		// next level, which is why each step waits for the next list's rows.
		popupList(R.id.selectarea_ppw_lmlv_sheng).performItemClick(null, province, province);
		waitFor(() -> popupRows(R.id.selectarea_ppw_lmlv_shi) > 0);
		// A negative city stops once the cities have loaded, leaving the popup open with only a
		// province picked.
		if (city < 0) return;
		popupList(R.id.selectarea_ppw_lmlv_shi).performItemClick(null, city, city);
		waitFor(() -> popupRows(R.id.selectarea_ppw_lmlv_qu) > 0);
		popupList(R.id.selectarea_ppw_lmlv_qu).performItemClick(null, district, district);
	}

	@Test
	public void addAndEditAnAddressFromTheBook() throws Exception {
		MainActivity main = startMain();
		signInNewUser(main);
		final ShoppingUserRecipientActivity book = bookFromMeTab(main, 0);
		click(book, R.id.s_u_r_lmlv_recipient_btnadd);
		final EditAddressActivity add = open(book, EditAddressActivity.class);
		assertEquals(app(add).getPhone(), text(add.getWindow().getDecorView(), R.id.u_n_a_et_phone));
		type(add, R.id.u_n_a_et_recipient, "赵六");
		type(add, R.id.u_n_a_et_address, "漕溪北路88号");
		pickArea(add, 0, 0, 1); // 上海市 上海市 徐汇区
		popup().getContentView().findViewById(R.id.selectarea_ppw_tv_sure).performClick();
		assertEquals("上海市上海市徐汇区", text(add.getWindow().getDecorView(), R.id.u_n_a_tv_area));
		click(add, R.id.u_n_a_ib_config);
		// The save goes to the server, so the screen finishes only after its reply arrives.
		waitFor(add::isFinishing);
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

		// Pausing and resuming the book acts like a return to it, which makes it reload its list.
		this.book.pause().resume(); // back on the book
		waitFor(() -> rows(book, R.id.s_u_r_lmlv_recipient_list) == 1);
		assertEquals("上海市上海市徐汇区漕溪北路88号", item(book, R.id.s_u_r_lmlv_recipient_list, 0).getStringNoNull("consigneeAddress"));

		row(book, R.id.s_u_r_lmlv_recipient_list, 0).findViewById(R.id.address_tv_bianji).performClick();
		// The edit screen opens with the address already filled in, including the area text that
		// was stored.
		final EditAddressActivity edit = open(book, EditAddressActivity.class);
		assertEquals("赵六", text(edit.getWindow().getDecorView(), R.id.u_n_a_et_recipient));
		assertEquals("上海市上海市徐汇区", text(edit.getWindow().getDecorView(), R.id.u_n_a_tv_area));
		assertEquals("漕溪北路88号", text(edit.getWindow().getDecorView(), R.id.u_n_a_et_address));
		// Indices 1, 0, 0 pick 北京市, 北京市, 朝阳区, replacing the stored Shanghai area.
		pickArea(edit, 1, 0, 0); // 北京市 北京市 朝阳区
		popup().getContentView().findViewById(R.id.selectarea_ppw_tv_sure).performClick();
		type(edit, R.id.u_n_a_et_address, "建国路87号");
		click(edit, R.id.u_n_a_ib_config);
		waitFor(edit::isFinishing);
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		this.book.pause().resume();
		waitFor(() -> "北京市北京市朝阳区建国路87号".equals(item(book, R.id.s_u_r_lmlv_recipient_list, 0).getStringNoNull("consigneeAddress")));
	}

	@Test
	public void cancellingTheAreaPopupKeepsTheAreaThatIsShown() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main);
		// Built with no intent, as a new address; the signed-in user comes from the application.
		final EditAddressActivity add = Robolectric.buildActivity(EditAddressActivity.class).setup().get();
		type(add, R.id.u_n_a_et_recipient, "赵六");
		type(add, R.id.u_n_a_et_address, "漕溪北路88号");
		pickArea(add, 0, 0, 1); // 上海市 上海市 徐汇区, confirmed
		popup().getContentView().findViewById(R.id.selectarea_ppw_tv_sure).performClick();
		// Only a province is picked, then Cancel: the area confirmed earlier must stay both on
		// screen and in what is saved.
		pickArea(add, 1, -1, -1); // then only a province, and Cancel
		popup().getContentView().findViewById(R.id.selectarea_ppw_tv_cancel).performClick();
		assertFalse(popup().isShowing());
		assertEquals("上海市上海市徐汇区", text(add.getWindow().getDecorView(), R.id.u_n_a_tv_area));
		click(add, R.id.u_n_a_ib_config);
		waitFor(add::isFinishing);
		// The server's own list is checked, so the test covers what was stored and not only what
		// is shown.
		String list = post("/UserWebService.asmx/GetAddresslistByUsername", "{\"userName\":\"" + user + "\"}");
		assertTrue(list, list.contains("\"consigneeAddress\":\"上海市上海市徐汇区漕溪北路88号\""));
	}

	@Test
	public void missingFieldsOrAnInvalidPhoneAreRefusedBeforeSaving() throws Exception {
		MainActivity main = startMain();
		signInNewUser(main);
		Intent i = new Intent(main, EditAddressActivity.class);
		EditAddressActivity add = Robolectric.buildActivity(EditAddressActivity.class, i).setup().get();
		type(add, R.id.u_n_a_et_recipient, "赵六");
		type(add, R.id.u_n_a_et_address, "漕溪北路88号");
		click(add, R.id.u_n_a_ib_config); // no area yet
		// The toast is checked without waiting: the check for a missing area runs before any
		// request is sent.
		assertEquals(add.getString(R.string.u_n_a_alerm_infonull), ShadowToast.getTextOfLatestToast());
		pickArea(add, 0, 0, 0);
		popup().getContentView().findViewById(R.id.selectarea_ppw_tv_sure).performClick();
		// Ten digits are one short of a mobile number, so the phone check refuses it and the
		// screen stays open.
		type(add, R.id.u_n_a_et_phone, "1391111222");
		click(add, R.id.u_n_a_ib_config);
		assertEquals(add.getString(R.string.telephoneformat), ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
	}

	// ------------------------------------------------------------------ default and delete

	@Test
	public void oneDefaultAtATimeDeleteAfterAskingAndCheckoutOffersTheDefault() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main);
		addAddress(user, "张一", "310000", "310100", "310115", "张杨路1号");
		String office = addAddress(user, "李二", "110000", "110100", "110105", "建国路2号");
		final ShoppingUserRecipientActivity book = bookFromMeTab(main, 2);
		// Tapping the default label on row 1 makes that address the default; the list then reloads
		// with the new default first.
		row(book, R.id.s_u_r_lmlv_recipient_list, 1).findViewById(R.id.address_tv_text_isdefault).performClick();
		waitFor(() -> "李二".equals(item(book, R.id.s_u_r_lmlv_recipient_list, 0).getStringNoNull("consignee")));
		assertTrue(item(book, R.id.s_u_r_lmlv_recipient_list, 0).getBoolean("isDefault"));
		assertFalse(item(book, R.id.s_u_r_lmlv_recipient_list, 1).getBoolean("isDefault"));
		MyShoppingAddOrderActivity order = checkout();
		assertEquals("李二", text(order.getWindow().getDecorView(), R.id.addorder_tv_user));

		row(book, R.id.s_u_r_lmlv_recipient_list, 0).findViewById(R.id.address_tv_shanchu).performClick();
		// Button 0 cancels, so this first delete removes nothing; only button 1 on the second
		// dialog confirms it.
		ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_btn0).performClick(); // 取消
		row(book, R.id.s_u_r_lmlv_recipient_list, 0).findViewById(R.id.address_tv_shanchu).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_btn1).performClick();
		waitForToast("删除成功");
		waitFor(() -> rows(book, R.id.s_u_r_lmlv_recipient_list) == 1);
		assertEquals("张一", item(book, R.id.s_u_r_lmlv_recipient_list, 0).getStringNoNull("consignee"));
		// The deleted id must also be gone from the server's list, not only from the screen.
		assertFalse(post("/UserWebService.asmx/GetAddresslistByUsername", "{\"userName\":\"" + user + "\"}")
				.contains("\"id\":\"" + office + "\""));
	}

	@Test
	public void deleteFromThePickListAsksFirst() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main);
		String home = addAddress(user, "张一", "310000", "310100", "310115", "张杨路1号");
		addAddress(user, "李二", "110000", "110100", "110105", "建国路2号");
		Intent pick = new Intent(main, MyAddressListActivity.class).putExtra("msg1", "1").putExtra("msg4", home);
		final MyAddressListActivity list = Robolectric.buildActivity(MyAddressListActivity.class, pick).setup().get();
		waitFor(() -> rows(list, R.id.address_lmlv) == 2);
		// Deleting from the picker asks through the same dialog, and the list reloads without the
		// row.
		row(list, R.id.address_lmlv, 1).findViewById(R.id.item_addresslist_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_btn1).performClick();
		waitForToast("删除成功");
		waitFor(() -> rows(list, R.id.address_lmlv) == 1);
		assertEquals(home, item(list, R.id.address_lmlv, 0).getStringNoNull("id"));
	}

	@Test
	public void theOldRecipientPickerReturnsNoAddressOnceThePassedOneIsDeleted() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main);
		String home = addAddress(user, "张一", "310000", "310100", "310115", "张杨路1号"); // the default: first row
		addAddress(user, "李二", "110000", "110100", "110105", "建国路2号");
		final ShoppingUserSelectRecipientActivity pick = Robolectric.buildActivity(ShoppingUserSelectRecipientActivity.class,
				new Intent(main, ShoppingUserSelectRecipientActivity.class).putExtra("msg4", home)).setup().get();
		final ListView l = list(pick, R.id.s_u_r_lmlv_recipient_list);
		waitFor(() -> rows(pick, R.id.s_u_r_lmlv_recipient_list) == 2);
		// Building the rows runs getView, which marks the address passed in msg4.
		row(l, 0); // shown: the passed address is marked
		row(l, 1);
		// A long press opens an alert whose negative button confirms the deletion of the passed
		// address.
		l.getOnItemLongClickListener().onItemLongClick(l, null, 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 确定
		waitFor(() -> rows(pick, R.id.s_u_r_lmlv_recipient_list) == 1);
		row(l, 0);
		click(pick, R.id.btn_back);
		assertTrue(pick.isFinishing());
		// With the passed address deleted, Back finishes the picker without setting a result
		// intent.
		assertEquals(null, shadowOf(pick).getResultIntent());
	}
}
