/*
 * Resets a password by user name and phone number. An SMS code is requested for both values, the
 * code is checked against the user name, and then a new password and its repeat are submitted.
 * Both steps live in one layout, and a successful code check swaps which LinearLayout is visible.
 * Requests share one callBack that routes replies by what, and a Timer feeding handler runs a
 * 120-second countdown shown in so_tv_alerm. The code field stays disabled until a send succeeds
 * and is disabled again when the countdown runs out.
 */
package so.shanku.youmeigou.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class UserForgetPwdStepOneActivity extends AymActivity {
	@ViewInject(id = R.id.u_f_p_s_linerlayout)
	private LinearLayout s_linerlayout;
	@ViewInject(id = R.id.u_f_p_s_linerlayout1)
	private LinearLayout s_linerlayout1;
	@ViewInject(id = R.id.u_f_p_so_et_uname)
	private EditText so_et_uname;
	@ViewInject(id = R.id.u_f_p_so_et_uphone)
	private EditText so_et_uphone;
	@ViewInject(id = R.id.u_f_p_so_et_uyanzheng)
	private EditText so_et_uyanzheng;
	@ViewInject(id = R.id.u_f_p_so_tv_alerm)
	private TextView so_tv_alerm;

	@ViewInject(click = "sendYanZheng", id = R.id.u_f_p_so_ib_sentyanzheng)
	private ImageButton so_ib_sendyanzheng;
	@ViewInject(click = "nextStep", id = R.id.u_f_p_so_bt_config)
	private Button so_bt_nextstep;

	@ViewInject(id = R.id.u_f_p_st_et_newpwd)
	private EditText st_et_newpwd;
	@ViewInject(id = R.id.u_f_p_st_et_renpwd)
	private EditText st_et_renpwd;

	@ViewInject(click = "commitForgetPwd", id = R.id.u_f_p_st_bt_config)
	private Button st_bt_config;

	private Timer timer;
	private int yanzhenmakeyongmiao = 120;
	private final int what_flushTime = 1;
	private final int what_sendMsg = 2;
	private final int what_yanZhengCode = 3;
	private final int what_fogetUserPwd = 4;
	private String yanzhenma;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_forget_password_setepone);
		initActivityTitle(R.string.u_f_p_title, true);
		s_linerlayout.setVisibility(View.VISIBLE);
		// INVISIBLE, unlike GONE, keeps the second panel's space in the layout.
		s_linerlayout1.setVisibility(View.INVISIBLE);
		timer = new Timer();
		// Code entry stays locked until callBack sees a successful send.
		so_et_uyanzheng.setEnabled(false);
		so_ib_sendyanzheng.setEnabled(true);
	}

	@Override
	protected void onDestroy() {
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Both the user name and the phone number must be non-empty before a code is requested.
	 */
	public void sendYanZheng(View View) {
		if (TextUtils.isEmpty(so_et_uname.getText().toString())
				|| TextUtils.isEmpty(so_et_uphone.getText().toString())) {
			toast.showToast(R.string.u_f_p_alerm_infonull);
		} else {
			getData_sendMsg(so_et_uname.getText().toString(), so_et_uphone
					.getText().toString());
		}
	}

	/**
	 * The entered code is sent for checking together with the user name; the phone number is only
	 * checked for emptiness here.
	 */
	public void nextStep(View View) {
		if (TextUtils.isEmpty(so_et_uname.getText().toString())
				|| TextUtils.isEmpty(so_et_uphone.getText().toString())) {
			toast.showToast(R.string.u_f_p_alerm_infonull);
		} else {
			if (TextUtils.isEmpty(so_et_uyanzheng.getText().toString())) {
				toast.showToast(R.string.u_f_p_alerm_yanzhengnull);
			} else {
				getData_yanZhengCode(so_et_uname.getText().toString(),
						so_et_uyanzheng.getText().toString());
			}
		}
	}

	/**
	 * Once both fields are filled and equal, the first is sent as passWrod and the repeat as
	 * xinpassWrod.
	 */
	public void commitForgetPwd(View View) {
		if (TextUtils.isEmpty(st_et_newpwd.getText().toString())
				|| TextUtils.isEmpty(st_et_renpwd.getText().toString())) {
			toast.showToast(R.string.u_p_u_alerm_pwd);
		} else {
			if (!st_et_newpwd.getText().toString()
					.equals(st_et_renpwd.getText().toString())) {
				toast.showToast(R.string.u_p_u_alerm_renpwd);
			} else {
				getData_fogetUserPwd(so_et_uname.getText().toString(),
						st_et_newpwd.getText().toString(),
						st_et_renpwd.getText().toString());
			}
		}
	}

	private void getData_sendMsg(String uname, String phone) {
		loadingToast.show();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Params_key", "data");
		map.put("userName", uname);
		map.put("phone", phone);
		GetDataQueue entity = new GetDataQueue();
		entity.setActionName("/UserWebService.asmx/SendMessage");
		entity.setCallBack(callBack);
		entity.setParamsNoJson(map);
		entity.setWhat(what_sendMsg);
		getDataUtil.getData(entity);
	}

	private void getData_yanZhengCode(String uname, String yanZhengCode) {
		loadingToast.show();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Params_key", "data");
		map.put("userName", uname);
		map.put("code", yanZhengCode);
		GetDataQueue entity = new GetDataQueue();
		entity.setActionName("/UserWebService.asmx/YanzhengCode");
		entity.setCallBack(callBack);
		entity.setParamsNoJson(map);
		entity.setWhat(what_yanZhengCode);
		getDataUtil.getData(entity);
	}

	private void getData_fogetUserPwd(String userName, String userPwd,
			String renUserPwd) {
		loadingToast.show();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Params_key", "data");
		map.put("userName", userName);
		map.put("passWrod", userPwd);
		map.put("xinpassWrod", renUserPwd);
		GetDataQueue entity = new GetDataQueue();
		entity.setActionName("/UserWebService.asmx/UpdatepasswordByphotoanduserName");
		entity.setCallBack(callBack);
		entity.setParamsNoJson(map);
		entity.setWhat(what_fogetUserPwd);
		getDataUtil.getData(entity);
	}

	/**
	 * If entity.isOk() is false, the network error is shown; otherwise each what is handled only
	 * when ShowGetDataError.isOkAndCodeIsNot1 accepts the reply. The loading toast is dismissed on
	 * every path.
	 */
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {
		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				if (ShowGetDataError.isOkAndCodeIsNot1(
						UserForgetPwdStepOneActivity.this, entity.getInfo())) {
					if (entity.what == what_sendMsg) {
						so_tv_alerm.setVisibility(View.VISIBLE);
						if (timer == null) {
							timer = new Timer();
						}
						// The first tick comes one second after the send and then every second.
						// The hint shows 120 followed by the R.string.u_f_p_alerm_yanzhengtime
						// text and counts down from there.
						timer.schedule(new FulshTime(), 1000, 1000);
						yanzhenmakeyongmiao = 120;
						so_tv_alerm.setText(yanzhenmakeyongmiao
								+ getString(R.string.u_f_p_alerm_yanzhengtime));
						so_et_uyanzheng.setEnabled(true);
						so_ib_sendyanzheng.setEnabled(false);
					} else if (entity.what == what_fogetUserPwd) {
						toast.showToast(JsonParseHelper.getAttribute(
								entity.getInfo(), "Msg"));
						finish();
					} else if (entity.what == what_yanZhengCode) {
						// Hides the phone step and shows the password step in its place.
						s_linerlayout.setVisibility(View.INVISIBLE);
						s_linerlayout1.setVisibility(View.VISIBLE);
					}
				}
			} else {
				ShowGetDataError.showNetError(UserForgetPwdStepOneActivity.this);
			}
			loadingToast.dismiss();
		}
	};

	/**
	 * Runs on the Timer's thread and only posts what_flushTime, leaving view updates to handler.
	 */
	private class FulshTime extends TimerTask {
		@Override
		public void run() {
			handler.sendEmptyMessage(what_flushTime);
		}

	}

	/**
	 * Built together with the activity, so it runs on the main thread. Each message is one tick.
	 * When the count reaches 0 after 120 ticks, the hint is hidden, code entry is locked and the
	 * send button is enabled again.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			yanzhenmakeyongmiao--;
			if (yanzhenmakeyongmiao <= 0) {
				so_tv_alerm.setVisibility(View.INVISIBLE);
				so_et_uyanzheng.setEnabled(false);
				so_ib_sendyanzheng.setEnabled(true);
				// stop the countdown so a later resend does not run two tasks
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
			} else {
				so_tv_alerm.setText(yanzhenmakeyongmiao
						+ getString(R.string.u_f_p_alerm_yanzhengtime));
			}
		}
	};

}
