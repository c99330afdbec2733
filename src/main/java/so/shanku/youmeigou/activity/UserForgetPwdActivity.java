/*
 * Resets a password by phone number across two panels. The user enters a phone number, requests an
 * SMS code and submits it, then enters a new password twice. The radio group acts as both tab bar
 * and step switch: a successful code check checks the second radio button, and its change listener
 * swaps the visible panel. Each request goes through getDataUtil with the shared callBack, which
 * routes replies by their what value. A Timer posts ticks to handler, which runs a 120-second
 * resend countdown shown on the send button itself.
 */
package so.shanku.youmeigou.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonParseHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;

public class UserForgetPwdActivity extends AymActivity {
	@ViewInject(id = R.id.the_forgetpassword_rg)
	private RadioGroup user_rg_rg;

	@ViewInject(id = R.id.the_forgetpassword_comfirm)
	private RadioButton user_rb_mobile;
	@ViewInject(id = R.id.the_forgetpassword_dentity)
	private RadioButton user_rb_dentity;

	@ViewInject(id = R.id.the_forget_telephone)
	private EditText so_et_uphone;
	@ViewInject(id = R.id.the_forget_verificationcode2)
	private EditText so_et_uyanzheng;
	@ViewInject(click = "sendYanZheng", id = R.id.the_forget_codebuttons)
	private Button so_ib_sendyanzheng;
	@ViewInject(click = "nextStep", id = R.id.the_forget_SubmitData)
	private Button so_bt_nextstep;
	@ViewInject(id = R.id.the_forget_password)
	private EditText st_et_newpwd;
	@ViewInject(id = R.id.the_forget_confirmpassword)
	private EditText st_et_renpwd;
	@ViewInject(click = "commitForgetPwd", id = R.id.the_forget_SubmitData1)
	private Button st_bt_config;

	@ViewInject(id = R.id.the_forget_ll11)
	private LinearLayout s_linerlayout;
	@ViewInject(id = R.id.the_forget_ll12)
	private LinearLayout s_linerlayout1;

	/**
	 * Created in onCreate and cancelled in onDestroy. handler sets it to null when the countdown
	 * ends, and callBack creates a new one on the next successful send.
	 */
	private Timer timer;
	/**
	 * Seconds left before another code may be requested; reset to 120 on each successful send and
	 * decremented once per tick.
	 */
	private int yanzhenmakeyongmiao = 120;
	/**
	 * Tags for the tick message and the three requests; callBack compares entity.what against the
	 * request tags.
	 */
	private final int what_flushTime = 1;
	private final int what_sendMsg = 2;
	private final int what_yanZhengCode = 3;
	private final int what_fogetUserPwd = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_forget_password);
		initActivityTitle(R.string.u_f_p_title, true);
		s_linerlayout.setVisibility(View.VISIBLE);
		s_linerlayout1.setVisibility(View.GONE);

		timer = new Timer();
		// The listener is attached before setChecked, so a state change caused by that call
		// reaches it and applies the first tab's panel and styling.
		user_rg_rg.setOnCheckedChangeListener(listener);
		so_ib_sendyanzheng.setEnabled(true);
		user_rb_mobile.setChecked(true);
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Bound through ViewInject as the click handler of so_ib_sendyanzheng; an empty phone number
	 * only shows a toast and sends nothing.
	 */
	public void sendYanZheng(View View) {
		if (TextUtils.isEmpty(so_et_uphone.getText().toString())
				|| TextUtils.isEmpty(so_et_uphone.getText().toString())) {
			toast.showToast(R.string.u_f_p_alerm_infonull);
		} else {
			getData_sendMsg(so_et_uphone.getText().toString());
		}
	}

	/**
	 * Sends the phone number and code for checking; on success callBack checks user_rb_dentity,
	 * which moves the screen to the password panel.
	 */
	public void nextStep(View View) {
		if (TextUtils.isEmpty(so_et_uphone.getText().toString())) {
			toast.showToast(R.string.u_f_p_alerm_infonull);
		} else {
			if (TextUtils.isEmpty(so_et_uyanzheng.getText().toString())) {
				toast.showToast(R.string.u_f_p_alerm_yanzhengnull);
			} else {
				getData_yanZhengCode(so_et_uphone.getText().toString(),
						so_et_uyanzheng.getText().toString());
			}
		}
	}

	/**
	 * The phone number is read from so_et_uphone on the hidden first panel, which keeps its text
	 * after the panel switch.
	 */
	public void commitForgetPwd(View View) {
		if (TextUtils.isEmpty(st_et_newpwd.getText().toString())
				|| TextUtils.isEmpty(st_et_renpwd.getText().toString())) {
			toast.showToast(R.string.u_p_u_alerm_pwd);
		} else {
			// Checks run in this order: empty, mismatch, then length. Once both fields are equal,
			// testing only the new password's length below 6 covers both.
			if (!st_et_newpwd.getText().toString()
					.equals(st_et_renpwd.getText().toString())) {
				toast.showToast(R.string.u_p_u_alerm_renpwd);
			} else if (st_et_newpwd.getText().toString().length() < 6) {
				toast.showToast("密码不能少于6位");
			} else {
				getData_fogetUserPwd(so_et_uphone.getText().toString(),
						st_et_newpwd.getText().toString());
			}
		}
	}
    //发送短信
	private void getData_sendMsg(String phone) {
		loadingToast.show();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Params_key", "data");
		map.put("phone", phone);
		GetDataQueue entity = new GetDataQueue();
		entity.setActionName("/UserWebService.asmx/SendMessage");
		entity.setCallBack(callBack);
		entity.setParamsNoJson(map);
		entity.setWhat(what_sendMsg);
		getDataUtil.getData(entity);
	}

    //手机和验证码对比
	private void getData_yanZhengCode(String phone, String yanZhengCode) {
		loadingToast.show();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Params_key", "data");
		map.put("phone", phone);
		map.put("code", yanZhengCode);
		GetDataQueue entity = new GetDataQueue();
		entity.setActionName("/UserWebService.asmx/YanzhengCode");
		entity.setCallBack(callBack);
		entity.setParamsNoJson(map);
		entity.setWhat(what_yanZhengCode);
		getDataUtil.getData(entity);
	}

    //更改密码
	private void getData_fogetUserPwd(String phone, String userPwd) {
		loadingToast.show();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Params_key", "data");
		map.put("phone", phone);
		// The single new password is sent under both passWrod and xinpassWrod.
		map.put("passWrod", userPwd);
		map.put("xinpassWrod", userPwd);
		GetDataQueue entity = new GetDataQueue();
		entity.setActionName("/UserWebService.asmx/UpdatepasswordByphotoanduserName");
		entity.setCallBack(callBack);
		entity.setParamsNoJson(map);
		entity.setWhat(what_fogetUserPwd);
		getDataUtil.getData(entity);
	}

	/**
	 * Runs for all three requests. If entity.isOk() is false, the network error is shown;
	 * otherwise ShowGetDataError.isOkAndCodeIsNot1 judges the reply before any what branch runs.
	 * The loading toast is dismissed on every path.
	 */
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {
		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				Log.e("--------------->", entity.getInfo());
				if (ShowGetDataError.isOkAndCodeIsNot1(
						UserForgetPwdActivity.this, entity.getInfo())) {
					if (entity.what == what_sendMsg) {
						if (timer == null) {
							timer = new Timer();
						}
						// The first tick comes one second after the send and then every second.
						// The label reads 120s now and 119s after one second, and the button is
						// enabled again after 120 ticks.
						timer.schedule(new FulshTime(), 1000, 1000);
						yanzhenmakeyongmiao = 120;
						so_ib_sendyanzheng
								.setText(yanzhenmakeyongmiao + "s");
						so_ib_sendyanzheng.setEnabled(false);
						toast.showToast(getString(R.string.user_send_verification_code));
					} else if (entity.what == what_fogetUserPwd) {
						toast.showToast(JsonParseHelper.getAttribute(
								entity.getInfo(), "Msg"));
						// Closes the screen only after an accepted password change; a rejected one
						// leaves it open and shows the server's Msg.
						finish();
					} else if (entity.what == what_yanZhengCode) {
						// Checking this button fires listener, which hides the phone panel and
						// shows the password panel.
						user_rb_dentity.setChecked(true);
					}
				} else {
					// On a rejected reply, only the code check and the password change show the
					// server's Msg; a rejected send adds no toast in this branch.
					if (what_yanZhengCode == entity.what) {
						toast.showToast(JsonParseHelper.getAttribute(
								entity.getInfo(), "Msg"));
					} else if (entity.what == what_fogetUserPwd) {
						toast.showToast(JsonParseHelper.getAttribute(
								entity.getInfo(), "Msg"));
					}
				}
				
			} else {
				ShowGetDataError.showNetError(UserForgetPwdActivity.this);
			}
			loadingToast.dismiss();
		}
	};

	/**
	 * Timer tasks run off the main thread, so this task only posts what_flushTime to handler
	 * instead of touching views.
	 */
	private class FulshTime extends TimerTask {
		@Override
		public void run() {
			handler.sendEmptyMessage(what_flushTime);
		}

	}

	/**
	 * Built together with the activity, so it handles messages on the main thread and may update
	 * the button. Every message counts as a tick, whatever its what. Example: at 1, the tick makes
	 * 0, so the label reverts to R.string.user_reg_tv_send, the button is enabled, and the timer
	 * is cancelled and cleared so callBack creates a fresh one next time.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			yanzhenmakeyongmiao--;
			if (yanzhenmakeyongmiao <= 0) {
				so_ib_sendyanzheng.setText(R.string.user_reg_tv_send);
				so_ib_sendyanzheng.setEnabled(true);
				timer.cancel();
				timer = null;
			} else {
				so_ib_sendyanzheng.setText(yanzhenmakeyongmiao + "s");
			}
		}
	};

	/**
	 * Shows the panel for the checked tab, colours its text black, greys the other tab's text and
	 * swaps the group's background drawable.
	 */
	RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
		@SuppressLint("ResourceAsColor")
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {
			case R.id.the_forgetpassword_comfirm:
				s_linerlayout.setVisibility(View.VISIBLE);
				s_linerlayout1.setVisibility(View.GONE);
				user_rb_mobile.setTextColor(Color.BLACK);
				user_rb_dentity.setTextColor(getResources().getColor(R.color.textcolorgray2));
				user_rg_rg.setBackgroundResource(R.drawable.forgetpassword_b1);
				break;
			case R.id.the_forgetpassword_dentity:
				s_linerlayout.setVisibility(View.GONE);
				s_linerlayout1.setVisibility(View.VISIBLE);
				user_rb_mobile.setTextColor(getResources().getColor(R.color.textcolorgray2));
				user_rb_dentity.setTextColor(Color.BLACK);
				user_rg_rg.setBackgroundResource(R.drawable.forgetpassword_b2);
				break;
			default:
				break;
			}
		}

	};
}
