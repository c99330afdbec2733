/*
 * Drives the cash account, commission, top-up, bank-card binding and withdrawal screens under
 * Robolectric and compares them with the server's account JSON. Balances are read from the server
 * through account and money, formatted to two decimals, and then waited for on screen with rolled,
 * because the screens roll amounts up on a timer. Screens that tests pause and resume are built
 * through ActivityController, so that a reload on resume can be checked. Rule tests build the bank
 * and withdrawal screens directly with a chosen msg1 balance to reach their input checks.
 */
package so.shanku.youmeigou.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import so.shanku.youmeigou.MainActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.ShopTestCase;
import so.shanku.youmeigou.view.MyDialog;

/** The cash account: balance and history, top-up, bank card, withdrawal, commission. */
public class CashTest extends ShopTestCase {

	/** An amount as it shows once its roll-up (a timer of at most 2 s) has ended. */
	private static String rolled(Activity a, int id) {
		// Each call moves the main looper on by 200 ms. A waitFor that repeats the call therefore
		// lets the roll-up timer run to its end, which takes at most 2 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return text(a, id);
	}

	/** The reasons of the history rows that the screen's list holds. */
	private static List<String> history(Activity a, int id) {
		// Each history entry is read from its AccountReason field.
		return rows(a, id, "AccountReason");
	}

	/**
	 * True once the list's adapter is set, which is how these screens show that their history has
	 * loaded.
	 */
	private static boolean listed(Activity a, int id) {
		return ((AdapterView<?>) a.findViewById(id)).getAdapter() != null;
	}

	/** The cash account screen as the Me tab's cash row opens it, once its balance has come. */
	private static ActivityController<CashAccountActivity> cashAccount(MainActivity main, final String balance) throws Exception {
		// Tab 4 is Me. Its signed-in panel must be showing before the cash row is tapped.
		final Activity me = openTab(main, 4);
		waitFor(() -> me.findViewById(R.id.u_rl_yidenglu).isShown());
		click(me, R.id.u_tr_xianjin);
		Intent i = nextStarted(me);
		assertEquals(CashAccountActivity.class.getName(), i.getComponent().getClassName());
		// The screen is built from the intent Me started, through a controller, so that callers
		// can pause and resume it later.
		final ActivityController<CashAccountActivity> c = Robolectric.buildActivity(CashAccountActivity.class, i).setup();
		// Both conditions are needed: the balance can settle before the history list has loaded,
		// and the other way round.
		waitFor(() -> balance.equals(rolled(c.get(), R.id.i_c_y_tv_money)) && listed(c.get(), R.id.s_o_a_o_l_lmlv_myorderlist));
		return c;
	}

	/** The withdrawal screen as the cash account's withdraw links open it. */
	private static ApplyCashActivity applyCash(CashAccountActivity cash, String balance) throws Exception {
		click(cash, R.id.mycashaccount_tv_getmoney);
		// The withdraw link first opens an intermediate account screen, which loads the balance
		// again before its own link starts the withdrawal form for a result.
		final MyCashAccountActivity mine = open(nextStarted(cash), MyCashAccountActivity.class);
		waitFor(() -> balance.equals(text(mine, R.id.mycashaccount_tv_havemoney)));
		click(mine, R.id.mycashaccount_tv_getmoney);
		Intent apply = shadowOf(mine).getNextStartedActivityForResult().intent;
		// The form receives the balance as msg1, possibly unformatted, so it is normalised before
		// comparing; for example "300" becomes "300.00".
		assertEquals(balance, new java.text.DecimalFormat("0.00").format(Double.valueOf(apply.getStringExtra("msg1"))));
		return open(apply, ApplyCashActivity.class);
	}

	private static String money(String json, String key) {
		// Only values written as quoted numbers are matched, such as "TotalCash":"12.5", which is
		// returned as "12.50". When the key is absent, the assertion fails and prints the whole
		// JSON.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + key + "\":\"([0-9.]+)\"").matcher(json);
		assertTrue(json, m.find());
		return new java.text.DecimalFormat("0.00").format(Double.valueOf(m.group(1)));
	}

	private static String account(String user) throws Exception {
		return post("/UserWebService.asmx/UserInfoUserCashAccountByUsername", "{\"userName\":\"" + user + "\"}");
	}

	// ------------------------------------------------------------------ from the app

	@Test
	public void balanceAndHistoryOfOneOrThreeMonths() throws Exception {
		// The seed account "test" has a 50.00 withdrawal inside the last month and a 700.00 top-up
		// that only the three-month range reaches.
		MainActivity main = startMain();
		signInSeedUser(main);
		String account = account("test");
		final CashAccountActivity cash = cashAccount(main, money(account, "TotalCash")).get();
		assertEquals(money(account, "HasLockedCash"), text(cash, R.id.i_c_s_tv_money));
		List<String> month = history(cash, R.id.s_o_a_o_l_lmlv_myorderlist);
		assertTrue(month.contains("申请提现50.00元（审核中）"));
		assertFalse(month.contains("账户充值700.00元"));
		click(cash, R.id.s_o_a_o_l_tv_threemonth);
		waitFor(() -> history(cash, R.id.s_o_a_o_l_lmlv_myorderlist).contains("账户充值700.00元"));
		assertTrue(history(cash, R.id.s_o_a_o_l_lmlv_myorderlist).containsAll(month));
		click(cash, R.id.s_o_a_o_l_tv_onemonth);
		// Switching back to one month must give exactly the first list again, not a longer one
		// merged with the three-month rows.
		waitFor(() -> history(cash, R.id.s_o_a_o_l_lmlv_myorderlist).equals(month));
	}

	@Test
	public void aTopUpThatIsNotPaidLeavesTheBalanceAsItWas() throws Exception {
		MainActivity main = startMain();
		String user = signInNewUser(main);
		// A new user starts at 0.00, so an unpaid top-up of 50 must leave both the server balance
		// and the screen at 0.00.
		ActivityController<CashAccountActivity> c = cashAccount(main, "0.00");
		click(c.get(), R.id.btn_fun);
		final UserCashTopupActivity top = open(nextStarted(c.get()), UserCashTopupActivity.class);
		waitFor(() -> top.findViewById(R.id.s_z_p_w_sp_upway) != null
				&& ((AdapterView<?>) top.findViewById(R.id.s_z_p_w_sp_upway)).getCount() == 1);
		assertEquals("支付宝", ((AdapterView<?>) top.findViewById(R.id.s_z_p_w_sp_upway)).getItemAtPosition(0));
		type(top, R.id.u_i_u_et_upmoney, "50");
		click(top, R.id.u_p_u_bt_config);
		waitForToast("充值未完成，账户余额未变"); // the billing stand-in answers unpaid
		assertFalse(top.isFinishing());
		assertEquals("0.00", money(account(user), "TotalCash"));
		// Resuming the cash screen makes it load again, so the balance and an empty history are
		// checked after a fresh fetch.
		c.pause().resume();
		waitFor(() -> history(c.get(), R.id.s_o_a_o_l_lmlv_myorderlist).isEmpty() && listed(c.get(), R.id.s_o_a_o_l_lmlv_myorderlist));
		assertEquals("0.00", text(c.get(), R.id.i_c_y_tv_money));
	}

	@Test
	public void withoutACardTheWithdrawalLeadsToBindingOne() throws Exception {
		MainActivity main = startMain();
		signInNewUser(main);
		// With no card bound, the withdrawal form asks through a MyDialog whether to bind one, and
		// button 1 opens the binding screen.
		final ApplyCashActivity apply = applyCash(cashAccount(main, "0.00").get(), "0.00");
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyDialog && ShadowDialog.getLatestDialog().isShowing());
		assertEquals("您还没有绑定银行卡，现在快去绑定吧~",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_tv_msg)).getText().toString());
		ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_btn1).performClick();
		final BandBankActivity bank = open(nextStarted(apply), BandBankActivity.class);
		// The binding screen fills in the signed-in user name ahead of time.
		assertEquals(app(main).getUserName(), text(bank, R.id.bandbank_et_nickname));
		type(bank, R.id.bandbank_et_openbank, "招商银行");
		type(bank, R.id.bandbank_et_banknum, "6214830000000009");
		type(bank, R.id.bandbank_et_openuser, "钱八");
		click(bank, R.id.bandbank_btn_submit);
		waitForToast("绑定成功");
		assertTrue(bank.isFinishing());

		// A second visit to the withdrawal form loads the new card and fills in the bank fields
		// from it.
		final ApplyCashActivity again = applyCash(cashAccount(main, "0.00").get(), "0.00");
		waitFor(() -> "6214830000000009".equals(text(again, R.id.applycash_et_bankcard)));
		assertEquals("招商银行", text(again, R.id.applycash_et_bankname));
		assertEquals("钱八", text(again, R.id.applycash_et_user));
	}

	@Test
	public void aWithdrawalShowsInTheBalanceAndTheHistory() throws Exception {
		MainActivity main = startMain();
		signIn(app(main), "saver", "5", "13400000000");
		String account = account("saver");
		final String balance = money(account, "TotalCash"), locked = money(account, "HasLockedCash");
		// The expected balance after a 100 withdrawal is formatted like the screen; for example, a
		// balance of 300.00 gives "200.00". The locked amount rises by the same 100.
		final String after = String.format("%.2f", Double.valueOf(balance) - 100);
		final ActivityController<CashAccountActivity> c = cashAccount(main, balance);
		final ApplyCashActivity apply = applyCash(c.get(), balance);
		waitFor(() -> "6225880000000001".equals(text(apply, R.id.applycash_et_bankcard)));
		assertEquals("招商银行", text(apply, R.id.applycash_et_bankname));
		type(apply, R.id.applycash_et_applymoney, "100");
		click(apply, R.id.applycash_btn_submit);
		waitForToast("申请成功，我们会尽快帮您处理");
		assertTrue(apply.isFinishing());

		// The cash screen only shows the new balance and the pending withdrawal row once it
		// reloads on resume.
		c.pause().resume();
		waitFor(() -> after.equals(rolled(c.get(), R.id.i_c_y_tv_money))
				&& history(c.get(), R.id.s_o_a_o_l_lmlv_myorderlist).contains("申请提现100.00元（审核中）"));
		assertEquals(String.format("%.2f", Double.valueOf(locked) + 100), text(c.get(), R.id.i_c_s_tv_money));
	}

	@Test
	public void commissionOfOneOrThreeMonths() throws Exception {
		// The saver account has 12.00 in commission, all of it older than one month, so the
		// default one-month list is empty.
		MainActivity main = startMain();
		signIn(app(main), "saver", "5", "13400000000");
		final Activity me = openTab(main, 4);
		waitFor(() -> me.findViewById(R.id.u_rl_yidenglu).isShown());
		click(me, R.id.u_tr_fan);
		final CashbackActivity2 fan = open(nextStarted(me), CashbackActivity2.class);
		waitFor(() -> "12.00".equals(rolled(fan, R.id.i_c_y_tv_money)) && listed(fan, R.id.s_o_a_o_l_lmlv_myorderlist));
		assertTrue(history(fan, R.id.s_o_a_o_l_lmlv_myorderlist).isEmpty());
		// The commission screen uses the same layout as the cash account but hides the withdraw
		// link.
		assertFalse(fan.findViewById(R.id.mycashaccount_tv_getmoney).isShown()); // no withdraw link here
		click(fan, R.id.s_o_a_o_l_tv_threemonth);
		waitFor(() -> history(fan, R.id.s_o_a_o_l_lmlv_myorderlist).contains("好友订单返佣12.00元"));
	}

	// ------------------------------------------------------------------ rules

	@Test
	public void aCardNumberMustPassTheLuhnCheck() throws Exception {
		MainActivity main = startMain();
		signInNewUser(main);
		// The card number is checked before anything is sent. The two numbers differ only in their
		// last digit, and this one fails the checksum.
		BandBankActivity bank = Robolectric.buildActivity(BandBankActivity.class).setup().get();
		type(bank, R.id.bandbank_et_openbank, "招商银行");
		type(bank, R.id.bandbank_et_openuser, "钱八");
		// Each pair holds an input and the toast it must produce: a bad checksum, a non-digit
		// character, and a length below 16.
		String[][] refused = { { "6214830000000008", "请输入正确的银行卡号" }, { "62148300000000a9", "银行卡号只能是数字" },
				{ "621483000009", "银行卡号长度必须是16到19位" } };
		for (String[] r : refused) {
			type(bank, R.id.bandbank_et_banknum, r[0]);
			click(bank, R.id.bandbank_btn_submit);
			assertEquals(r[1], ShadowToast.getTextOfLatestToast());
		}
		assertFalse(bank.isFinishing());

		// The withdrawal form runs the same card check on its own card field, independent of any
		// bound card.
		ApplyCashActivity apply = Robolectric.buildActivity(ApplyCashActivity.class, new Intent().putExtra("msg1", "300")).setup().get();
		type(apply, R.id.applycash_et_bankname, "招商银行");
		type(apply, R.id.applycash_et_user, "钱八");
		type(apply, R.id.applycash_et_bankcard, "6225880000000002");
		type(apply, R.id.applycash_et_applymoney, "10");
		click(apply, R.id.applycash_btn_submit);
		assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
		assertFalse(apply.isFinishing());
	}

	@Test
	public void anAmountAboveTheBalanceIsRefused() throws Exception {
		MainActivity main = startMain();
		signIn(app(main), "saver", "5", "13400000000");
		final String balance = money(account("saver"), "TotalCash");
		// the screen's own check, against the balance it was given
		final ApplyCashActivity apply = Robolectric.buildActivity(ApplyCashActivity.class, new Intent().putExtra("msg1", balance)).setup().get();
		waitFor(() -> "6225880000000001".equals(text(apply, R.id.applycash_et_bankcard)));
		// One cent over the balance is enough; for example, 300.00 becomes "300.01".
		type(apply, R.id.applycash_et_applymoney, String.format("%.2f", Double.valueOf(balance) + 0.01));
		click(apply, R.id.applycash_btn_submit);
		assertEquals("提现金额不能大于账户余额，请重新输入", ShadowToast.getTextOfLatestToast());
		// and the stand-in's, when the screen was given more than there is
		final ApplyCashActivity stale = Robolectric.buildActivity(ApplyCashActivity.class, new Intent().putExtra("msg1", "100000")).setup().get();
		waitFor(() -> "6225880000000001".equals(text(stale, R.id.applycash_et_bankcard)));
		type(stale, R.id.applycash_et_applymoney, "99999");
		click(stale, R.id.applycash_btn_submit);
		// The toast text may still be null while the reply is pending, and String.valueOf turns
		// that into "null" so that startsWith cannot throw.
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("提现金额超过可用余额"));
		assertFalse(apply.isFinishing() || stale.isFinishing());
	}

	@Test
	public void aTopUpSignedOutGoesThroughSignInFirst() throws Exception {
		MainActivity main = startMain();
		// Before sign-in, the top-up button on Me shows a toast and starts sign-in for a result
		// instead of opening top-up.
		Activity me = openTab(main, 4);
		click(me, R.id.u_btn_top_up);
		assertEquals(me.getString(R.string.user_nologin), ShadowToast.getTextOfLatestToast());
		assertEquals(UserLoginActivity.class.getName(), shadowOf(me).getNextStartedActivityForResult().intent.getComponent().getClassName());

		final UserCashTopupActivity top = Robolectric.buildActivity(UserCashTopupActivity.class).setup().get();
		// A top-up screen opened while signed out starts sign-in for a result straight away.
		Intent login = shadowOf(top).getNextStartedActivityForResult().intent;
		assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
		signInNewUser(main);
		// An OK result from sign-in makes the screen carry on and load its pay ways instead of
		// closing.
		shadowOf(top).receiveResult(login, Activity.RESULT_OK, null);
		waitFor(() -> ((AdapterView<?>) top.findViewById(R.id.s_z_p_w_sp_upway)).getCount() == 1);
		assertFalse(top.isFinishing());
	}

	@Test
	public void aReturnToTheCommissionShowsOneMonthSelectedAgain() throws Exception {
		MainActivity main = startMain();
		signIn(app(main), "saver", "5", "13400000000");
		final Activity me = openTab(main, 4);
		waitFor(() -> me.findViewById(R.id.u_rl_yidenglu).isShown());
		click(me, R.id.u_tr_fan);
		final ActivityController<CashbackActivity2> c = Robolectric.buildActivity(CashbackActivity2.class, nextStarted(me)).setup();
		final int id = R.id.s_o_a_o_l_lmlv_myorderlist;
		click(c.get(), R.id.s_o_a_o_l_tv_threemonth);
		waitFor(() -> history(c.get(), id).contains("好友订单返佣12.00元"));
		// Resuming reloads the screen with the one-month range, so the list empties and the
		// one-month tab shows as selected again.
		c.pause().resume();
		waitFor(() -> listed(c.get(), id) && history(c.get(), id).isEmpty());
		// The selected state is read from the drawable resource each tab's background was created
		// from.
		assertEquals(R.drawable.order_all_select, shadowOf(c.get().findViewById(R.id.s_o_a_o_l_tv_onemonth).getBackground()).getCreatedFromResId());
		assertEquals(R.drawable.order_all_unselect, shadowOf(c.get().findViewById(R.id.s_o_a_o_l_tv_threemonth).getBackground()).getCreatedFromResId());
	}
}
