/*
 * Tests the sign-in, registration and forgot-password screens against the test server, checking
 * results on the application object that app() returns. The seeded account test with password
 * 123456 has id 1 and its own phone. Registration makes new accounts whose names each test keeps
 * distinct. smsCode reads the code the server sent to a phone number, so the reset flow can type
 * it without a real phone.
 */
package so.shanku.youmeigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import so.shanku.youmeigou.R;
import so.shanku.youmeigou.ShopTestCase;

public class SignInTest extends ShopTestCase {

	private UserLoginActivity login() {
		// A login screen built alone, not started from another screen, so its result is read with
		// shadowOf.
		return Robolectric.buildActivity(UserLoginActivity.class).setup().get();
	}

	@Test
	public void signInWithRegisteredAccount() throws Exception {
		final UserLoginActivity a = login();
		type(a, R.id.u_l_et_uname, "test");
		type(a, R.id.u_l_et_upwd, "123456");
		click(a, R.id.u_l_ib_login);
		waitFor(a::isFinishing);
		// Success finishes the screen with RESULT_OK and stores the name, id and phone in the
		// application.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("test", app(a).getUserName());
		assertEquals("1", app(a).getId());
		assertEquals("13800000000", app(a).getPhone());
	}

	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		UserLoginActivity a = login();
		type(a, R.id.u_l_et_uname, "test");
		type(a, R.id.u_l_et_upwd, "wrong-password");
		click(a, R.id.u_l_ib_login);
		waitForToast("用户名或密码错误");
		assertFalse(a.isFinishing());
		// A refused sign-in shows the server's message and leaves the stored name empty.
		assertEquals("", app(a).getUserName());
	}

	@Test
	public void emptyFieldsKeepTheButtonOff() {
		UserLoginActivity a = login();
		type(a, R.id.u_l_et_uname, "test");
		// The login button is enabled only while both fields hold text.
		assertFalse(a.findViewById(R.id.u_l_ib_login).isEnabled());
		type(a, R.id.u_l_et_upwd, "123456");
		assertTrue(a.findViewById(R.id.u_l_ib_login).isEnabled());
		// A name of a single space counts as empty and turns the button off again.
		type(a, R.id.u_l_et_uname, " ");
		assertFalse(a.findViewById(R.id.u_l_ib_login).isEnabled());
	}

	private UserRegActivity2 openRegister() {
		UserLoginActivity a = login();
		click(a, R.id.u_l_ib_reg);
		Intent reg = nextStarted(a);
		// The register button on the login screen starts the registration screen.
		assertEquals(UserRegActivity2.class.getName(), reg.getComponent().getClassName());
		return Robolectric.buildActivity(UserRegActivity2.class, reg).setup().get();
	}

	/**
	 * Types the same password into both password fields and submits; each submit runs the form
	 * checks again.
	 */
	private static void fillRegister(Activity r, String phone, String name, String pwd) {
		type(r, R.id.forget_mobile2, phone);
		type(r, R.id.forget_username2, name);
		type(r, R.id.forget_password2, pwd);
		type(r, R.id.forget_confirmpassword2, pwd);
		click(r, R.id.forget_SubmitData2);
	}

	@Test
	public void registerThenSignedIn() throws Exception {
		final UserRegActivity2 r = openRegister();
		fillRegister(r, "13700000001", "newuser1", "secret1");
		// Registration signs the new account in and then finishes.
		waitFor(r::isFinishing);
		assertEquals("newuser1", app(r).getUserName());
		assertEquals("13700000001", app(r).getPhone());
		// The server assigns the new account's id.
		assertFalse(app(r).getId().isEmpty());
		// and the new account signs in again from the sign-in screen
		app(r).setUserName("");
		UserLoginActivity a = login();
		type(a, R.id.u_l_et_uname, "newuser1");
		type(a, R.id.u_l_et_upwd, "secret1");
		click(a, R.id.u_l_ib_login);
		waitFor(a::isFinishing);
		assertEquals("newuser1", app(a).getUserName());
	}

	@Test
	public void takenNameIsRefused() throws Exception {
		UserRegActivity2 r = openRegister();
		// The first registration with this name must finish, so the name is then taken for the
		// second one.
		fillRegister(r, "13700000002", "test12", "secret1");
		waitFor(r::isFinishing);
		UserRegActivity2 again = openRegister();
		fillRegister(again, "13700000003", "test12", "secret1");
		// The second registration with the same name gets the server's refusal and stays open.
		waitForToast("该账号已被注册");
		assertFalse(again.isFinishing());
	}

	@Test
	public void registerChecksTheFormBeforeAsking() {
		UserRegActivity2 r = openRegister();
		// The phone "12345" fails the local format check, and the toast shows the phone-format
		// text.
		fillRegister(r, "12345", "newuser9", "secret1");
		assertEquals(r.getString(R.string.telephoneformat), ShadowToast.getTextOfLatestToast());
		// A name of Chinese characters is refused with the chinesechar text.
		fillRegister(r, "13700000009", "新用户名字很长", "secret1");
		assertEquals(r.getString(R.string.chinesechar), ShadowToast.getTextOfLatestToast());
		fillRegister(r, "13700000009", "user", "secret1");
		// A four-letter name is refused with a message about the account, and no request finishes
		// the screen.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("账号"));
		assertFalse(r.isFinishing());
	}

	@Test
	public void forgotPasswordThenSignInWithTheNewOne() throws Exception {
		final UserRegActivity2 r = openRegister();
		fillRegister(r, "13700000011", "forgetme1", "secret1");
		waitFor(r::isFinishing);
		UserLoginActivity a = login();
		// The forgot-password link starts the reset screen, which is built from that intent.
		click(a, R.id.u_l_tv_login_forgetpwd);
		Intent i = nextStarted(a);
		final UserForgetPwdActivity f = Robolectric.buildActivity(UserForgetPwdActivity.class, i).setup().get();
		type(f, R.id.the_forget_telephone, "13700000011");
		click(f, R.id.the_forget_codebuttons);
		// Waits until the server holds a code for the phone and the send button is disabled by its
		// countdown.
		waitFor(() -> smsCode("13700000011") != null && !f.findViewById(R.id.the_forget_codebuttons).isEnabled());
		type(f, R.id.the_forget_verificationcode2, smsCode("13700000011"));
		click(f, R.id.the_forget_SubmitData);
		// A correct code reveals the second step, where the new password is entered.
		waitFor(() -> f.findViewById(R.id.the_forget_ll12).isShown());
		// The confirm label in step two is drawn in the gray text color.
		assertEquals(f.getResources().getColor(R.color.textcolorgray2),
				((TextView) f.findViewById(R.id.the_forgetpassword_comfirm)).getCurrentTextColor());
		type(f, R.id.the_forget_password, "renewed1");
		type(f, R.id.the_forget_confirmpassword, "renewed1");
		click(f, R.id.the_forget_SubmitData1);
		// After the reset the screen finishes, and only the new password is then used to sign in.
		waitFor(f::isFinishing);

		final UserLoginActivity again = login();
		type(again, R.id.u_l_et_uname, "forgetme1");
		type(again, R.id.u_l_et_upwd, "renewed1");
		click(again, R.id.u_l_ib_login);
		waitFor(again::isFinishing);
		assertEquals("forgetme1", app(again).getUserName());
	}

	@Test
	public void aWrongCodeKeepsStepOne() throws Exception {
		final UserForgetPwdActivity f = Robolectric.buildActivity(UserForgetPwdActivity.class).setup().get();
		type(f, R.id.the_forget_telephone, "13800000000");
		click(f, R.id.the_forget_codebuttons);
		waitFor(() -> smsCode("13800000000") != null && !f.findViewById(R.id.the_forget_codebuttons).isEnabled());
		// Picks a code sure to differ from the one sent: if the real code is 000000, 111111 is
		// typed instead.
		type(f, R.id.the_forget_verificationcode2, "000000".equals(smsCode("13800000000")) ? "111111" : "000000");
		click(f, R.id.the_forget_SubmitData);
		waitForToast("验证码错误");
		// The wrong code leaves the second step hidden.
		assertFalse(f.findViewById(R.id.the_forget_ll12).isShown());
	}
}
