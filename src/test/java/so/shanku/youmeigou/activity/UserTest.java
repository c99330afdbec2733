/*
 * Tests the Me tab and the screens it opens against the test server. The tests sign in with the
 * seeded account, a new account or the review account critic. They compare what the page shows
 * with the server's own replies, which post fetches and field reads out of the raw JSON. The saved
 * sign-in lives in the sp_userinfo preferences as well as in the application object, and signing
 * out must clear both. Where a screen returns a result, the tests deliver it by hand through
 * onActivityResult or receiveResult with the request codes the page uses.
 */
package so.shanku.youmeigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import aym.util.json.JsonMap;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.shanku.youmeigou.MainActivity;
import so.shanku.youmeigou.MyApplication;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.ShopTestCase;
import so.shanku.youmeigou.view.MyLoadMoreListView;

public class UserTest extends ShopTestCase {

	/** The BadgeView that UserActivity pins on an order-count view. */
	private static TextView badge(Activity a, int target) {
		// The badge is the sibling at index 1 in the target view's parent, so this depends on how
		// the page pins it.
		return (TextView) ((ViewGroup) a.findViewById(target).getParent()).getChildAt(1);
	}

	private static String field(String reply, String key) {
		// Pulls the first value of the key from a JSON reply, quoted or not, up to the next quote,
		// comma or brace. For example, on a reply containing "Code":-1, the key Code gives "-1".
		// It returns null when the key is absent.
		Matcher m = Pattern.compile("\"" + key + "\":\"?([^\",}]*)").matcher(reply);
		return m.find() ? m.group(1) : null;
	}

	private static UserActivity meTab(MainActivity main) throws Exception {
		final UserActivity me = (UserActivity) openTab(main, 4);
		// Waits until the signed-in panel is shown and its name matches the application's, which
		// means the account's load has finished.
		waitFor(() -> me.findViewById(R.id.u_rl_yidenglu).isShown() && text(me, R.id.u_tv_uname).equals(app(me).getUserName()));
		return me;
	}

	// ------------------------------------------------------------------ the Me page

	@Test
	public void meTabShowsTheAccountAndEachRowOpensItsScreen() throws Exception {
		MainActivity main = startMain();
		signInSeedUser(main);
		UserActivity me = meTab(main);
		// The same summary service the page calls, so each figure can be checked against the
		// server's value.
		String sum = post("/UserWebService.asmx/UserInfoPointTotalCashrealName", "{\"userName\":\"test\"}");
		assertEquals("test", text(me, R.id.u_tv_uname));
		assertEquals(field(sum, "TotalPoint"), text(me, R.id.u_tv_score));
		assertEquals(field(sum, "CouponItemCount"), text(me, R.id.u_tv_money));
		assertEquals(field(sum, "UserAttentionCount"), text(me, R.id.u_tv_guanzhu_num));
		int[] badges = { R.id.user_iv_daizhifu, R.id.user_iv_daifahuo, R.id.user_iv_yifahuo, R.id.user_iv_product_comment };
		String[] counts = { "DzfOrderNum", "DfhOrderNum", "YzfOrderNum", "DpjProductNum" };
		for (int k = 0; k < badges.length; k++) {
			assertEquals(field(sum, counts[k]), badge(me, badges[k]).getText().toString());
			// Each badge shows its count, and it is hidden exactly when the count is "0".
			assertEquals("0".equals(field(sum, counts[k])), !badge(me, badges[k]).isShown());
		}

		Object[][] screens = { { R.id.u_tr_ziliao, UserInfoUpdateActivity.class },
				{ R.id.u_tr_guanzhu, UserLikeProductListActivity.class }, { R.id.u_tr_myjifen, PointChangeRecordActivity.class },
				{ R.id.u_tr_youhuiquan, UserIntegralExchangeActivity.class }, { R.id.u_tr_pingjia, UserShopedProductListActivity.class },
				{ R.id.u_tr_xianjin, CashAccountActivity.class }, { R.id.u_tr_share, UserShareActivity.class },
				{ R.id.u_tr_webzixun, UserZixunActivity.class }, { R.id.u_tr_allorder, AllOrderListActivity.class },
				{ R.id.u_tr_uppwd, UserSecurityCenter.class }, { R.id.u_tr_fan, CashbackActivity2.class },
				{ R.id.u_btn_top_up, UserCashTopupActivity.class }, { R.id.user_iv_product_comment, UserNoCommentProductListActivity.class },
				{ R.id.btn_fun, UserMoreActivity.class } };
		// Each row or button starts its own screen, which is checked by class name only.
		for (Object[] s : screens) {
			click(me, (Integer) s[0]);
			assertEquals(((Class<?>) s[1]).getName(), nextStarted(me).getComponent().getClassName());
		}
		click(me, R.id.u_tr_dizhibo);
		Intent book = nextStarted(me);
		assertEquals(ShoppingUserRecipientActivity.class.getName(), book.getComponent().getClassName());
		// The address book receives "UserActivity" in "msg1" to mark who opened it.
		assertEquals("UserActivity", book.getStringExtra("msg1"));
		int[] orders = { R.id.user_iv_daizhifu, R.id.user_iv_daifahuo, R.id.user_iv_yifahuo };
		String[] flags = { "1", "5", "2" }; // MyOrderActivity: unpaid, awaiting shipment, shipped
		for (int k = 0; k < orders.length; k++) {
			click(me, orders[k]);
			Intent i = nextStarted(me);
			assertEquals(MyOrderActivity.class.getName(), i.getComponent().getClassName());
			// Each order badge opens the order list with its own flag value.
			assertEquals(flags[k], i.getStringExtra("flag"));
		}
	}

	@Test
	public void signedOutRowsAskForSignInAndSigningInSwitchesThePage() throws Exception {
		MainActivity main = startMain();
		UserActivity me = (UserActivity) openTab(main, 4);
		// Signed out, the page shows the signed-out panel, and rows only toast and start the
		// login.
		assertTrue(me.findViewById(R.id.u_ll_weidhenglu).isShown());
		click(me, R.id.u_tr_ziliao);
		assertEquals(me.getString(R.string.user_nologin), ShadowToast.getTextOfLatestToast());
		final UserLoginActivity login = open(me, UserLoginActivity.class);
		type(login, R.id.u_l_et_uname, "test");
		type(login, R.id.u_l_et_upwd, "123456");
		click(login, R.id.u_l_ib_login);
		waitFor(login::isFinishing);
		// The login result is delivered by hand with request code 1, after which the page switches
		// to the signed-in panel and shows the sign-out button.
		me.onActivityResult(1, Activity.RESULT_OK, null);
		assertTrue(me.findViewById(R.id.u_rl_yidenglu).isShown());
		assertTrue(me.findViewById(R.id.u_l_ib_exit).isShown());
	}

	private static SharedPreferences saved(Activity a) {
		// The preferences file sp_userinfo, where the sign-in is saved.
		return a.getSharedPreferences("sp_userinfo", Context.MODE_APPEND);
	}

	/** Signed in as UserLoginActivity leaves it: in the app and in sp_userinfo. */
	private static void signInSaved(Activity a) {
		signInSeedUser(a);
		// Writes the same three keys the login screen saves, so sign-out must clear them too.
		saved(a).edit().putString("name", "test").putString("id", "1").putString("phone", "13800000000").commit();
	}

	private static void assertSignedOut(Activity a) {
		assertEquals("", app(a).getUserName());
		assertEquals("", app(a).getId());
		assertEquals("", app(a).getPhone());
		// The account must be gone from memory, and all three keys must be removed from the saved
		// preferences.
		assertFalse(saved(a).contains("name") || saved(a).contains("id") || saved(a).contains("phone"));
	}

	@Test
	public void signOutFromThePageAndFromSettingsAsksThenClearsTheAccount() throws Exception {
		MainActivity main = startMain();
		signInSaved(main);
		UserActivity me = meTab(main);
		click(me, R.id.u_l_ib_exit);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 取消
		shadowOf(Looper.getMainLooper()).idle();
		// Cancelling the dialog keeps the account.
		assertEquals("test", app(me).getUserName());
		click(me, R.id.u_l_ib_exit);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 确定
		shadowOf(Looper.getMainLooper()).idle();
		assertSignedOut(me);
		assertTrue(me.findViewById(R.id.u_ll_weidhenglu).isShown());
		assertFalse(me.findViewById(R.id.u_l_ib_exit).isShown());

		signInSaved(main);
		// Leaving the tab and coming back makes the page load the new account again.
		openTab(main, 0);
		final UserActivity signedIn = meTab(main);
		// The seed account has open orders, so at least one badge is shown before signing out from
		// settings.
		waitFor(() -> shownCounts(signedIn) > 0);
		me = signedIn;
		click(me, R.id.btn_fun);
		UserMoreActivity more = open(me, UserMoreActivity.class);
		click(more, R.id.btn_exitlogin);
		// In the settings dialog, btn0 cancels and btn1 confirms; cancelling changes nothing.
		ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_btn0).performClick();
		assertEquals("test", app(me).getUserName());
		click(more, R.id.btn_exitlogin);
		ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_btn1).performClick();
		// Confirming closes the settings screen and clears the account.
		assertTrue(more.isFinishing());
		assertSignedOut(me);
		openTab(main, 0);
		openTab(main, 4);
		assertTrue(me.findViewById(R.id.u_ll_weidhenglu).isShown());
		// Back on the Me tab, the page is signed out and shows no order badges.
		assertEquals(0, shownCounts(me));
	}

	/** How many of the order counts (待付款, 待发货, 待收货, 待评价) the Me page shows. */
	private static int shownCounts(Activity me) {
		// Counts the badges that are visible; 0 on a signed-out page.
		int shown = 0;
		for (int target : new int[] { R.id.user_iv_daizhifu, R.id.user_iv_daifahuo, R.id.user_iv_yifahuo,
				R.id.user_iv_product_comment }) {
			if (badge(me, target).isShown()) shown++;
		}
		return shown;
	}

	@Test
	public void theAppRestoresTheSavedSignInAtStart() throws Exception {
		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
		type(login, R.id.u_l_et_uname, "test");
		type(login, R.id.u_l_et_upwd, "123456");
		click(login, R.id.u_l_ib_login);
		// Signing in through the screen saves the account in sp_userinfo.
		waitFor(login::isFinishing);
		MyApplication app = app(login);
		signIn(app, "", "", ""); // a new process starts with nothing in memory
		// onCreate must restore the account from the saved preferences alone.
		app.onCreate();
		assertEquals("test", app.getUserName());
		assertEquals("1", app.getId());
		assertEquals("13800000000", app.getPhone());
		// The Me tab of a new main screen shows the restored account as signed in.
		meTab(startMain());
	}

	// ------------------------------------------------------------------ profile

	@Test
	public void profileLoadsAndSavesTheUsersDetails() throws Exception {
		MainActivity main = startMain();
		String name = signInNewUser(main);
		UserActivity me = meTab(main);
		click(me, R.id.u_tr_ziliao);
		final UserInfoUpdateActivity info = open(me, UserInfoUpdateActivity.class);
		// The profile screen has loaded once its phone field matches the account's.
		waitFor(() -> text(info, R.id.u_i_u_et_phone).equals(app(info).getPhone()));
		assertEquals(name, text(info, R.id.u_i_u_tv_zhanghao1));
		type(info, R.id.u_i_u_et_relname, "王小明");
		// The girl button is checked, and a reopened screen must show it checked again.
		click(info, R.id.u_i_u_rb_sex_girl);
		type(info, R.id.u_i_u_et_email, "xm@example.com");
		click(info, R.id.u_i_u_bt_config);
		waitFor(info::isFinishing);
		// Saving finishes the screen with the success toast.
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

		click(me, R.id.u_tr_ziliao);
		final UserInfoUpdateActivity again = open(me, UserInfoUpdateActivity.class);
		// A new screen loads the saved details back from the server.
		waitFor(() -> text(again, R.id.u_i_u_et_relname).equals("王小明"));
		assertTrue(((RadioButton) again.findViewById(R.id.u_i_u_rb_sex_girl)).isChecked());
		assertEquals("xm@example.com", text(again, R.id.u_i_u_et_email));
	}

	// ------------------------------------------------------------------ avatar

	@Test
	public void avatarFromTheAlbumIsUploadedAndShownOnTheMePage() throws Exception {
		final MainActivity main = startMain();
		signInNewUser(main);
		final UserActivity me = meTab(main);
		click(me, R.id.u_tr_touxiang);
		// The avatar row opens a dialog offering the camera or the album.
		Dialog choose = ShadowDialog.getLatestDialog();
		assertTrue(choose.isShowing());
		choose.findViewById(R.id.white_two_button).performClick(); // 打开相册
		assertFalse(choose.isShowing());
		Intent pick = nextStarted(me);
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// A 360 by 360 picture in one colour, so that the shown picture can be matched by size and
		// a pixel.
		Bitmap picture = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xFF3366CC);
		File file = new File(me.getCacheDir(), "picked.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Request code 2 is the album result; the page then starts a crop of the picked file.
		me.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		Intent crop = nextStarted(me);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(file.getAbsolutePath(), new File(crop.getData().getPath()).getAbsolutePath());
		// Request code 5 with the bitmap in "data" is the crop result, which the page uploads.
		me.onActivityResult(5, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		waitForToast("头像修改成功");

		String photo = field(post("/UserWebService.asmx/GetUserInfoByuserName", "{\"userName\":\"" + app(me).getUserName() + "\"}"), "photo");
		// The server stores the new photo under a path that contains the user's id.
		assertTrue(photo, photo.contains("/images/userheader/" + app(me).getId() + "-"));
		// the page shows the picture the server now serves
		final ImageView avatar = (ImageView) me.findViewById(R.id.u_aiv_uphoto);
		// Clearing the image makes the wait below see only a picture loaded after the tab switch.
		avatar.setImageDrawable(null);
		openTab(main, 0);
		openTab(main, 4);
		// Switching tabs reloads the page, which fetches the picture from the server.
		waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
		Bitmap shown = ((BitmapDrawable) avatar.getDrawable()).getBitmap();
		assertEquals(360, shown.getWidth());
		// The shown picture has the uploaded size and colour: 360 wide, with the colour at its
		// centre.
		assertEquals(0xFF3366CC, shown.getPixel(180, 180));
	}

	// ------------------------------------------------------------------ favourites

	@Test
	public void favouritesListOpenAndUnfollow() throws Exception {
		MainActivity main = startMain();
		String name = signInNewUser(main);
		// The likes are added through the web service, so the page only reads them.
		post("/UserWebService.asmx/AddUserAttention", "{\"userName\":\"" + name + "\",\"ProductId\":\"3\"}");
		post("/UserWebService.asmx/AddUserAttention", "{\"userName\":\"" + name + "\",\"ProductId\":\"5\"}");
		UserActivity me = meTab(main);
		// The page's like count is 2, one for each product liked.
		assertEquals("2", text(me, R.id.u_tv_guanzhu_num));
		click(me, R.id.u_tr_guanzhu);
		final UserLikeProductListActivity likes = open(me, UserLikeProductListActivity.class);
		waitFor(() -> rows(likes, R.id.u_l_p_l_lmlv_productlist) == 2);
		ListView list = (ListView) likes.findViewById(R.id.u_l_p_l_lmlv_productlist);
		// Product 5 comes first, so the click at position 1 opens product 3.
		assertEquals("5", ((JsonMap<?, ?>) list.getAdapter().getItem(0)).getStringNoNull("ProductId"));
		list.performItemClick(null, 1, 1);
		Intent detail = nextStarted(likes);
		assertEquals(MyProductInfoActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("3", detail.getStringExtra("msg1"));

		// A long press on row 0 (product 5) asks to unfollow, and btn1 confirms.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_btn1).performClick();
		waitForToast("取消关注成功");
		waitFor(() -> rows(likes, R.id.u_l_p_l_lmlv_productlist) == 1);
		// Only product 3 is left after the unfollow.
		assertEquals("3", ((JsonMap<?, ?>) list.getAdapter().getItem(0)).getStringNoNull("ProductId"));
	}

	// ------------------------------------------------------------------ bought products

	@Test
	public void boughtProductsOpenTheProductOrItsReview() throws Exception {
		MainActivity main = startMain();
		signInSeedUser(main);
		UserActivity me = meTab(main);
		click(me, R.id.u_tr_pingjia);
		final UserShopedProductListActivity bought = open(me, UserShopedProductListActivity.class);
		// The seed account has bought products, so the list has at least one row.
		waitFor(() -> rows(bought, R.id.u_s_p_l_lmlv_productlist) > 0);
		ListView list = (ListView) bought.findViewById(R.id.u_s_p_l_lmlv_productlist);
		JsonMap<?, ?> first = (JsonMap<?, ?>) list.getAdapter().getItem(0);
		// A row view is built from the adapter so its fields and its review button can be used
		// directly.
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(first.getStringNoNull("ProductName"), text(row, R.id.i_u_s_p_l_tv_name));
		assertEquals("¥" + first.getStringNoNull("Price"), text(row, R.id.i_p_l_tv_price));

		// Clicking a row opens the product's detail with its id.
		list.performItemClick(row, 0, 0);
		Intent detail = nextStarted(bought);
		assertEquals(MyProductInfoActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(first.getStringNoNull("ProductId"), detail.getStringExtra("msg1"));

		row.findViewById(R.id.i_u_s_p_l_iv_pingjia).performClick();
		Intent review = nextStarted(bought);
		assertEquals(ProductAddCommentActivity.class.getName(), review.getComponent().getClassName());
		assertEquals(first.getStringNoNull("ProductName"), review.getStringExtra("msg1"));
		assertEquals(first.getStringNoNull("ProductId"), review.getStringExtra("msg2"));
		// The review button passes name, product id and order number as msg1 to msg3.
		assertEquals(first.getStringNoNull("OrderNum"), review.getStringExtra("msg3"));
	}

	// ------------------------------------------------------------------ login password

	/** The password screen of a new user as the Me tab opens it, with the code sent to its phone. */
	private static UserPasswordUpdataActivity passwordScreen(MainActivity main) throws Exception {
		signInNewUser(main);
		UserActivity me = meTab(main);
		click(me, R.id.u_tr_uppwd);
		UserSecurityCenter center = open(me, UserSecurityCenter.class);
		click(center, R.id.u_m_tr_password);
		final UserPasswordUpdataActivity pwd = open(center, UserPasswordUpdataActivity.class);
		// The password screen fills in the account's phone, which the wait below checks.
		final String phone = app(me).getPhone();
		waitFor(() -> text(pwd, R.id.forget1_et_uphone).equals(phone));
		click(pwd, R.id.forget1_ib_sentyanzheng);
		// Waits until the send button is disabled and the server holds a code for that phone.
		waitFor(() -> !pwd.findViewById(R.id.forget1_ib_sentyanzheng).isEnabled() && smsCode(phone) != null);
		return pwd;
	}

	private static String signInReply(String name, String password) throws Exception {
		// The raw reply of the sign-in service, whose Code field the test reads.
		return post("/UserWebService.asmx/CheckLogin", "{\"UserAccount\":\"" + name + "\",\"Password\":\"" + password + "\"}");
	}

	@Test
	public void changingThePasswordSignsOutAndOnlyTheNewOneSignsIn() throws Exception {
		MainActivity main = startMain();
		final UserPasswordUpdataActivity pwd = passwordScreen(main);
		String name = app(pwd).getUserName();
		// The code the server sent passes step one and shows the password fields.
		type(pwd, R.id.forget1_et_uyanzheng, smsCode(app(pwd).getPhone()));
		click(pwd, R.id.forget1_bt_config);
		waitFor(() -> pwd.findViewById(R.id.forget1_ll12).isShown());
		type(pwd, R.id.forget1_et_oldpwd, "secret1");
		type(pwd, R.id.forget1_et_newpwd, "renewed1");
		type(pwd, R.id.forget1_confirmpassword, "renewed1");
		click(pwd, R.id.forget1_SubmitData1);
		waitFor(pwd::isFinishing);
		// A changed password signs the user out in memory and in the saved preferences.
		assertSignedOut(pwd);
		// The server answers Code -1 to the old password and Code 0 to the new one.
		assertEquals("-1", field(signInReply(name, "secret1"), "Code"));
		assertEquals("0", field(signInReply(name, "renewed1"), "Code"));
	}

	@Test
	public void aWrongCodeOrAWrongOldPasswordIsRefused() throws Exception {
		MainActivity main = startMain();
		final UserPasswordUpdataActivity pwd = passwordScreen(main);
		String code = smsCode(app(pwd).getPhone());
		// A code sure to differ from the one sent is refused, and step two stays hidden.
		type(pwd, R.id.forget1_et_uyanzheng, code.equals("000000") ? "111111" : "000000");
		click(pwd, R.id.forget1_bt_config);
		waitForToast("验证码错误");
		assertFalse(pwd.findViewById(R.id.forget1_ll12).isShown());

		// The real code then passes, so the refusal below concerns only the old password.
		type(pwd, R.id.forget1_et_uyanzheng, code);
		click(pwd, R.id.forget1_bt_config);
		waitFor(() -> pwd.findViewById(R.id.forget1_ll12).isShown());
		type(pwd, R.id.forget1_et_oldpwd, "notmine1");
		type(pwd, R.id.forget1_et_newpwd, "renewed1");
		type(pwd, R.id.forget1_confirmpassword, "renewed1");
		click(pwd, R.id.forget1_SubmitData1);
		waitForToast("原密码错误");
		// A wrong old password keeps the screen open and the user signed in.
		assertFalse(pwd.isFinishing());
		assertFalse(app(pwd).getUserName().isEmpty());
	}

	// ------------------------------------------------------------------ bound phone

	private static UserSecurityCenterInputPhone phoneScreen(MainActivity main) throws Exception {
		signInNewUser(main);
		UserActivity me = meTab(main);
		click(me, R.id.u_tr_uppwd);
		UserSecurityCenter center = open(me, UserSecurityCenter.class);
		click(center, R.id.u_m_tr_phone);
		UserSecurityCenterInputPhone input = open(center, UserSecurityCenterInputPhone.class);
		// The phone screen opens with the current phone filled in.
		assertEquals(app(me).getPhone(), text(input, R.id.u_s_c_input_phone));
		return input;
	}

	private static String newPhone() {
		// "18" plus nine digits from the microsecond clock, zero-padded, which gives an 11-digit
		// number. For example, a clock reading of 1234567890123 µs gives 567890123 and
		// "18567890123", and a reading of 42 gives "18000000042".
		return "18" + String.format("%09d", System.nanoTime() / 1000 % 1000000000L);
	}

	@Test
	public void theNewPhoneIsKeptOnceTheServerConfirmsIt() throws Exception {
		final UserSecurityCenterInputPhone input = phoneScreen(startMain());
		final String phone = newPhone();
		type(input, R.id.u_s_c_input_phone, phone);
		click(input, R.id.u_s_c_input_fasong);
		// Waits for the countdown on the send button and for the server's code for the new phone.
		waitFor(() -> !input.findViewById(R.id.u_s_c_input_fasong).isEnabled() && smsCode(phone) != null);
		type(input, R.id.u_s_c_input_yanzheng, smsCode(phone));
		click(input, R.id.u_s_c_confirm_btn);
		waitFor(input::isFinishing);
		assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals(phone, app(input).getPhone());
		// The new phone is kept in the application, in the saved preferences and on the server.
		assertEquals(phone, saved(input).getString("phone", ""));
		assertEquals(phone, field(post("/UserWebService.asmx/GetUserInfoByuserName", "{\"userName\":\"" + app(input).getUserName() + "\"}"), "phone"));
	}

	@Test
	public void anInvalidPhoneOrAWrongCodeKeepsTheOldPhone() throws Exception {
		final UserSecurityCenterInputPhone input = phoneScreen(startMain());
		String old = app(input).getPhone();
		type(input, R.id.u_s_c_input_phone, "12345");
		click(input, R.id.u_s_c_input_fasong);
		// A malformed phone is refused locally with the phone-format text, and the send button
		// stays enabled.
		assertEquals(input.getString(R.string.telephoneformat), ShadowToast.getTextOfLatestToast());
		assertTrue(input.findViewById(R.id.u_s_c_input_fasong).isEnabled());

		final String phone = newPhone();
		type(input, R.id.u_s_c_input_phone, phone);
		click(input, R.id.u_s_c_input_fasong);
		waitFor(() -> !input.findViewById(R.id.u_s_c_input_fasong).isEnabled() && smsCode(phone) != null);
		// A code sure to differ from the one sent is refused by the server.
		type(input, R.id.u_s_c_input_yanzheng, smsCode(phone).equals("000000") ? "111111" : "000000");
		click(input, R.id.u_s_c_confirm_btn);
		waitForToast("验证码错误");
		assertFalse(input.isFinishing());
		// After the refusal the old phone is kept in the application.
		assertEquals(old, app(input).getPhone());
	}

	// ------------------------------------------------------------------ settings, about, feedback, share

	@Test
	public void settingsShowTheServicePhoneCheckTheVersionAndOpenAboutAndFeedback() throws Exception {
		MainActivity main = startMain();
		signInSeedUser(main);
		UserActivity me = meTab(main);
		click(me, R.id.btn_fun);
		final UserMoreActivity more = open(me, UserMoreActivity.class);
		// The service phone is loaded from the server, so the check waits for its text.
		waitFor(() -> "400-820-8820".equals(text(more, R.id.usermore_tv_phone)));

		click(more, R.id.u_m_tr_detection);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The installed version is the newest, so the dialog shows the up-to-date message.
		assertEquals(more.getString(R.string.app_version_newest),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		click(more, R.id.u_m_tr_about);
		H5AboutUsActivity about = open(more, H5AboutUsActivity.class);
		WebView page = (WebView) about.findViewById(R.id.user_more_wv_zixun);
		// The about page loads the server base plus /Home/AboutUs.
		assertEquals(System.getProperty("youmeigou.server") + "/Home/AboutUs", shadowOf(page).getLastLoadedUrl());

		click(more, R.id.u_m_tr_idea);
		final SuggestBackActivity idea = open(more, SuggestBackActivity.class);
		type(idea, R.id.et_content, "希望增加夜间配送");
		type(idea, R.id.et_contact, "me@example.com");
		// A content text with a well-formed contact is accepted, and the screen finishes with the
		// thanks toast.
		click(idea, R.id.btn_commit);
		waitFor(idea::isFinishing);
		assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theNewsRowShowsTheNewsPageOfThisMachine() throws Exception {
		// The news row needs no account; the tab is opened signed out.
		UserActivity me = (UserActivity) openTab(startMain(), 4);
		click(me, R.id.u_tr_webzixun);
		UserZixunActivity news = open(me, UserZixunActivity.class);
		String url = shadowOf((WebView) news.findViewById(R.id.user_more_wv_zixun)).getLastLoadedUrl();
		assertEquals(System.getProperty("youmeigou.server") + "/Home/UserNewsInfo", url);
		// The page is fetched directly and must contain a headline the server is known to serve.
		assertTrue(new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("积分商城上新"));
	}

	@Test
	public void anOlderInstalledVersionIsOfferedTheNewOne() throws Exception {
		UserMoreActivity more = Robolectric.buildActivity(UserMoreActivity.class).setup().get();
		// The installed version name is set to "0.9", so the version check finds a newer one.
		shadowOf(more.getPackageManager()).getInternalMutablePackageInfo(more.getPackageName()).versionName = "0.9";
		click(more, R.id.u_m_tr_detection);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// An older version gets the dialog titled with the app_version_select text.
		assertEquals(more.getString(R.string.app_version_select),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void feedbackRefusesAMalformedContact() {
		SuggestBackActivity idea = Robolectric.buildActivity(SuggestBackActivity.class).setup().get();
		type(idea, R.id.et_content, "希望增加夜间配送");
		// A contact with "@" but no dot is checked as an email and refused.
		type(idea, R.id.et_contact, "me@example");
		click(idea, R.id.btn_commit);
		assertEquals("邮箱格式不正确", ShadowToast.getTextOfLatestToast());
		// Seven digits are checked as a phone and refused; neither refusal sends anything.
		type(idea, R.id.et_contact, "1380000");
		click(idea, R.id.btn_commit);
		assertEquals("手机格式不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(idea.isFinishing());
	}

	@Test
	public void shareShowsAndCopiesTheInviteLink() throws Exception {
		MainActivity main = startMain();
		signInSeedUser(main);
		UserActivity me = meTab(main);
		click(me, R.id.u_tr_share);
		final UserShareActivity share = open(me, UserShareActivity.class);
		// The invite link carries the account name as its inviter value.
		waitFor(() -> text(share, R.id.link_tv_text).contains("inviter=test"));
		click(share, R.id.link_tv_text);
		ClipboardManager clip = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
		// Clicking the link copies its exact text to the clipboard.
		assertEquals(text(share, R.id.link_tv_text), clip.getText().toString());
		click(share, R.id.user_iv_share);
		Intent chooser = nextStarted(share);
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Sharing starts a chooser that wraps a send intent carrying the same link text.
		assertEquals(text(share, R.id.link_tv_text), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	// ------------------------------------------------------------------ review lists

	/** A review of one of the seed account critic's completed orders, as the review screen sends it. */
	private static void review(String product, String order) throws Exception {
		// Posts a five-grade review as critic for one product of one order, as the review screen
		// would.
		post("/ProudctWebService.asmx/AddProductComment", "{\"Account_User\":\"critic\",\"proId\":\"" + product
				+ "\",\"Grade\":5,\"commentInfo\":\"很好\",\"OrderNum\":\"" + order + "\"}");
	}

	@Test
	public void theAwaitingReviewListLoadsItsNextPage() throws Exception {
		MainActivity main = startMain();
		// Signs in directly with the critic account's name, id and phone, bypassing the login
		// screen.
		signIn(app(main), "critic", "7", "13200000000");
		UserActivity me = meTab(main);
		click(me, R.id.user_iv_product_comment);
		final UserNoCommentProductListActivity waiting = open(me, UserNoCommentProductListActivity.class);
		final int id = R.id.u_l_p_l_lmlv_productlist;
		// The first page holds ten rows.
		waitFor(() -> rows(waiting, id) == 10);
		((MyLoadMoreListView) list(waiting, id)).onScroll(list(waiting, id), 0, 10, 10);
		// Scrolling to row 10 asks for the next page, which appends more rows.
		waitFor(() -> rows(waiting, id) > 10);
		List<String> orders = rows(waiting, id, "orderNum"), products = rows(waiting, id, "ProductId");
		Set<String> lines = new HashSet<>();
		// Pairs each row's order number with its product id, so a row that appears twice shrinks
		// the set.
		for (int i = 0; i < orders.size(); i++) lines.add(orders.get(i) + "/" + products.get(i));
		assertEquals(orders.size(), lines.size()); // each product of each order once
	}

	@Test
	public void theBoughtListShowsTheNewReviewOnReturn() throws Exception {
		MainActivity main = startMain();
		signIn(app(main), "critic", "7", "13200000000");
		// This review gives the order one reviewed product, so the list starts with a single row.
		review("10", "2025010170000001");
		UserActivity me = meTab(main);
		click(me, R.id.u_tr_pingjia);
		final UserShopedProductListActivity bought = open(me, UserShopedProductListActivity.class);
		final int id = R.id.u_s_p_l_lmlv_productlist;
		waitFor(() -> rows(bought, id) == 1);
		// The review button starts the review screen for a result.
		row(list(bought, id), 0).findViewById(R.id.i_u_s_p_l_iv_pingjia).performClick();
		review("9", "2025010170000001"); // written while the review screen was open
		// The returning result is delivered by hand, and the list must reload on return to show
		// the review posted meanwhile.
		shadowOf(bought).receiveResult(shadowOf(bought).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		waitFor(() -> rows(bought, id) == 2);
		// The reloaded list has two rows, including the product reviewed while the screen was
		// open.
		assertTrue(rows(bought, id, "ProductName").contains("不锈钢保温杯 500ml"));
	}
}
