/*
 * Lets a logged-in user change their password in two stages chosen by a radio group. The first
 * stage sends an SMS code to a phone number and checks it; the second submits the old and new
 * passwords. On create the user's name and phone are fetched by user name and filled into the
 * first stage's fields. Every request shares one callback that branches on the queue's what code.
 * Sending a code starts a Timer whose ticks post to a Handler that counts down 120 seconds on the
 * send button. A verified code switches to the password stage, and a successful update clears the
 * stored login and closes the screen.
 */
package so.shanku.youmeigou.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;

/**
 * 修改会员密码
 */
public class UserPasswordUpdataActivity extends AymActivity {

	// 修改密码
	@ViewInject(id = R.id.forget1_et_oldpwd)
	private EditText st_et_oldpwd;
	@ViewInject(id = R.id.forget1_et_newpwd)
	private EditText st_et_newpwd;
	@ViewInject(id = R.id.forget1_confirmpassword)
	private EditText st_et_renpwd;
	/**
	 * The click attribute routes this button to commitForgetPwd by name; the other buttons are
	 * wired the same way to nextStep and sendYanZheng.
	 */
	@ViewInject(id = R.id.forget1_SubmitData1, click = "commitForgetPwd")
	private Button st_bt_config;

	/** 用户名显示 **/
	@ViewInject(id = R.id.forget1_et_uname)
	private TextView so_et_uname;
	/** 手机号显示 **/
	@ViewInject(id = R.id.forget1_et_uphone)
	private EditText so_et_uphone;
	/** 验证码 **/
	@ViewInject(id = R.id.forget1_et_uyanzheng)
	private EditText so_et_uyanzheng;
	/** 下一步按钮 **/
	@ViewInject(id = R.id.forget1_bt_config, click = "nextStep")
	private Button so_bt_nextstep;

	/** 单选按钮 **/
	@ViewInject(id = R.id.forgetpassword1_rg)
	private RadioGroup user_rg_rg;
	/** ShouJi单选按钮 **/
	@ViewInject(id = R.id.forgetpassword1_comfirm)
	private RadioButton user_rb_mobile;
	/** shenfen单选按钮 **/
	@ViewInject(id = R.id.forgetpassword1_password)
	private RadioButton user_rb_dentity;
	/** 移动手机布局 **/
	@ViewInject(id = R.id.forget1_ll11)
	private LinearLayout user_ll_moile;
	/** 修改密码布局 **/
	@ViewInject(id = R.id.forget1_ll12)
	private LinearLayout user_ll_confirm;

	/** 发送验证码按钮 **/
	@ViewInject(id = R.id.forget1_ib_sentyanzheng, click = "sendYanZheng")
	private Button user_bt_code;
	/** 定时器（刷新） **/
	private Timer timer;
	/** 验证码的时间 **/
	private int yanzhenmakeyongmiao = 120;

	/**
	 * Tags for each request so the shared callback can tell responses apart; what_flushTime is the
	 * only message the timer task posts to the handler.
	 */
	private final int what_flushTime = 1;
	private final int what_sendMsg = 2;
	private final int what_yanZhengCode = 3;
	private final int what_updatePwd = 4;
	private final int what_getUserInfo = 5;

	/**
	 * Created on the main thread, so timer ticks posted from the Timer's own thread update the
	 * button on the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each message counts down one second without checking its what code. After a send
			// sets the counter to 120, the first tick shows "119s", and the 120th reaches 0. That
			// tick restores the send label, re-enables the button and stops the timer.
			yanzhenmakeyongmiao--;
			if (yanzhenmakeyongmiao <= 0) {
				user_bt_code.setText(R.string.user_reg_tv_send);
				user_bt_code.setEnabled(true);
				// A cancelled java.util.Timer cannot be scheduled again, so it is nulled here and
				// the send branch creates a new one.
				timer.cancel();
				timer = null;

			} else {
				user_bt_code.setText(yanzhenmakeyongmiao + "s");
			}
		};
	};

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				if (ShowGetDataError.isOkAndCodeIsNot1(UserPasswordUpdataActivity.this, entity.getInfo())) {
					if (entity.what == what_getUserInfo) {
						List<JsonMap<String, Object>> list = JsonParseHelper
								.getJsonMap_List_JsonMap(entity.getInfo(),
										"Info");
						// An empty Info list is reported the same way as a network failure.
						if (list.size() == 0) {
							ShowGetDataError.showNetError(UserPasswordUpdataActivity.this);
						} else {
							JsonMap<String, Object> info = list.get(0);
							flustUserInfo(info);
						}

					} else if (entity.what == what_sendMsg) {
						
						// onCreate creates the first timer; after a finished countdown it is null
						// and a new one is made here.
						if (timer == null) {
							timer = new Timer();
						}
						// First tick after one second, then one per second until the handler
						// cancels the timer.
						timer.schedule(new FulshTime(),1000,1000);
						yanzhenmakeyongmiao = 120;
						user_bt_code.setText(yanzhenmakeyongmiao + "s");
						user_bt_code.setEnabled(false);
						toast.showToast(getString(R.string.user_send_verification_code));

					} else if (entity.what == what_updatePwd) {
						// Shows the server's Msg text, then logs the user out, because the stored
						// login no longer matches.
						toast.showToast(JsonParseHelper.getAttribute(entity.getInfo(), new String[] { "Msg" }));
						goExit();
					} else if (entity.what == what_yanZhengCode) {
						// Checking this button fires the group listener, which also swaps labels
						// and background; the visibility calls set the same layout state.
						user_rb_dentity.setChecked(true);
						user_ll_moile.setVisibility(View.GONE);
						user_ll_confirm.setVisibility(View.VISIBLE);
					}
				}

			} else {
				ShowGetDataError.showNetError(UserPasswordUpdataActivity.this);
			}
			loadingToast.dismiss();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_updata_password);
		initActivityTitle(R.string.u_p_u_title, true);
		// The listener is registered before the mobile button is checked, so if that check changes
		// the selection the listener sets up the phone stage.
		user_rg_rg.setOnCheckedChangeListener(listener);
		timer = new Timer();
		user_rb_mobile.setChecked(true);
		user_bt_code.setEnabled(true);

		// Fills the name and phone fields that the code, verify and update requests read later.
		getData_userInfo();
	}

	/** 请求用户信息 **/
	private void getData_userInfo() {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		GetDataQueue getDataQueue = new GetDataQueue();
		getDataQueue.setActionName("/UserWebService.asmx/GetUserInfoByuserName");
		getDataQueue.setParamsNoJson(params);
		getDataQueue.setCallBack(callBack);
		getDataQueue.setWhat(what_getUserInfo);
		getDataUtil.getData(getDataQueue);
	}

	@Override
	protected void onDestroy() {
		// 停止定时器
		if (timer != null) {
			// Stops any running countdown so no ticks reach the handler after the screen is gone.
			timer.cancel();
		}
		super.onDestroy();
	}

	RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
		@SuppressLint("ResourceAsColor")
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// The first case shows the phone stage with its label black; the second shows the
			// password stage. Each case greys the other label and switches the group background to
			// match.
			switch (checkedId) {
			case R.id.forgetpassword1_comfirm:
				user_ll_moile.setVisibility(View.VISIBLE);
				user_ll_confirm.setVisibility(View.GONE);
				user_rb_mobile.setTextColor(Color.BLACK);
				user_rb_dentity.setTextColor(getResources().getColor(R.color.textcolorgray2));
				user_rg_rg.setBackgroundResource(R.drawable.forgetpassword_b1);
				break;
			case R.id.forgetpassword1_password:
				user_ll_moile.setVisibility(View.GONE);
				user_ll_confirm.setVisibility(View.VISIBLE);
				user_rb_mobile.setTextColor(getResources().getColor(R.color.textcolorgray2));
				user_rb_dentity.setTextColor(Color.BLACK);
				user_rg_rg.setBackgroundResource(R.drawable.forgetpassword_b2);
				break;
			}
		}
	};

	public void sendYanZheng(View v) {
		// The name field is filled from the server, so a failed user info load leaves this check
		// failing.
		if (!TextUtils.isEmpty(so_et_uname.getText().toString())
				&& !TextUtils.isEmpty(so_et_uphone.getText().toString())) {
			getData_sendMsg(so_et_uname.getText().toString(), so_et_uphone
					.getText().toString());
		} else {
			toast.showToast(R.string.u_f_p_alerm_infonull);
		}
	}

	public void nextStep(View v) {
		if (TextUtils.isEmpty(so_et_uname.getText().toString())
				|| TextUtils.isEmpty(so_et_uphone.getText().toString())) {
			toast.showToast(R.string.u_f_p_alerm_infonull);
		} else if (TextUtils.isEmpty(so_et_uyanzheng.getText().toString())) {
			toast.showToast(R.string.u_f_p_alerm_yanzhengnull);
		} else {
			getData_yanZhengCode(so_et_uname.getText().toString(),
					so_et_uyanzheng.getText().toString(), so_et_uphone
							.getText().toString());
		}
	}

	/**
	 * Checks run in order: old and new present, new at least 6 characters (untrimmed length),
	 * trimmed new differs from old, and confirmation present and equal to new after trimming. For
	 * example, "abc123 " is 7 long and compares as "abc123". The update sends the trimmed phone
	 * with the untrimmed old and new texts.
	 */
	public void commitForgetPwd(View v) {
		if (TextUtils.isEmpty(st_et_oldpwd.getText().toString())
				|| TextUtils.isEmpty(st_et_newpwd.getText().toString())) {
			toast.showToast(R.string.u_p_u_alerm_pwd);
		} else if (st_et_newpwd.getText().toString().length() < 6) {
			toast.showToast("密码不能少于6位");
		} else if (st_et_newpwd.getText().toString().trim()
				.equals(st_et_oldpwd.getText().toString())) {
			toast.showToast("新密码与原密码不能相同");

		} else if (TextUtils.isEmpty(st_et_renpwd.getText().toString().trim())
				|| !st_et_newpwd
						.getText()
						.toString()
						.trim()
						.equals(st_et_renpwd.getText().toString().trim())) {
			toast.showToast(R.string.u_p_u_alerm_renpwd);

		} else {
			// The account is identified by the phone field filled from the user info response.
			getData_fogetUserPwd(so_et_uphone.getText().toString().trim(),
					st_et_oldpwd.getText().toString(), st_et_newpwd.getText()
							.toString());
		}
	}

	/**
	 * 发送验证码
	 * 
	 * @param uname
	 * @param shouji
	 */
	private void getData_sendMsg(String uname, String shouji) {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", uname);
		params.put("phone", shouji);
		GetDataQueue getDataQueue = new GetDataQueue();
		getDataQueue.setActionName("/UserWebService.asmx/SendMessagePasswrod");
		getDataQueue.setCallBack(callBack);
		getDataQueue.setParamsNoJson(params);
		getDataQueue.setWhat(what_sendMsg);
		getDataUtil.getData(getDataQueue);
	}

	/**
	 * 验证验证码是否正确
	 * 
	 * @param uname
	 * @param code
	 * @param shouji
	 */
	private void getData_yanZhengCode(String uname, String code, String shouji) {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", uname);
		params.put("phone", shouji);
		params.put("code", code);
		GetDataQueue getDataQueue = new GetDataQueue();
		// Checks the entered SMS code; success takes the callback's what_yanZhengCode branch,
		// which opens the password stage.
		getDataQueue.setActionName("/UserWebService.asmx/SubmitPassWrod");
		getDataQueue.setCallBack(callBack);
		getDataQueue.setParamsNoJson(params);
		getDataQueue.setWhat(what_yanZhengCode);
		getDataUtil.getData(getDataQueue);
	}

	/**
	 * 修改服务器密码
	 * 
	 * @param phone
	 * @param oldpwd
	 * @param newpwd
	 */
	private void getData_fogetUserPwd(String phone, String oldpwd, String newpwd) {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("phone", phone);
		params.put("passWrod",oldpwd );
		params.put("xinpassWrod", newpwd);
		GetDataQueue getDataQueue = new GetDataQueue();
		getDataQueue.setActionName("/UserWebService.asmx/UpdateUserPassword");
		getDataQueue.setCallBack(callBack);
		getDataQueue.setParamsNoJson(params);
		getDataQueue.setWhat(what_updatePwd);
		getDataUtil.getData(getDataQueue);
	}

	// 退出
	private void goExit() {

		// Clears the application's login id, name, phone and cart count, then refreshes the main
		// screen's cart badge.
		getMyApplication().setId("");
		getMyApplication().setUserName("");
		getMyApplication().setPhone("");
		getMyApplication().setShoppingcartnumber(0);
		getMyApplication().getMain().flushShoppingCatrProCount(false);

		SharedPreferences sp = getSharedPreferences(
				"sp_userinfo", Context.MODE_APPEND);
		// Wipes every saved login preference in sp_userinfo before the screen finishes.
		sp.edit().clear().commit();

		finish();
	}

	/**
	 * Runs on the Timer's thread and only posts a message, leaving all view changes to the
	 * handler.
	 */
	private class FulshTime extends TimerTask {

		@Override
		public void run() {
			handler.sendEmptyMessage(what_flushTime);
		}

	}

	/** 刷新用户信息 **/
	private void flustUserInfo(JsonMap<String, Object> info) {
		String username = info.getStringNoNull("userName");
		String phone = info.getStringNoNull("phone");
		so_et_uname.setText(username);
		so_et_uphone.setText(phone);
	}

}
