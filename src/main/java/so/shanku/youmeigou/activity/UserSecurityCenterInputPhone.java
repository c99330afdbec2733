/*
 * Changes the logged-in user's phone number using an SMS verification code. send checks the number
 * and asks SendMessagePhone to send a code. A successful reply starts a 120-second countdown on
 * the send button: a Timer ticks once per second and posts to a Handler, which updates the button
 * on the UI thread. onSubmit sends the stored phone and the entered code to SumitForgetphone. On
 * success, the callback saves the new phone if it changed and finishes. The Timer field is shared
 * by the callback, the handler and onDestroy.
 */
package so.shanku.youmeigou.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import so.shanku.youmeigou.util.StringUtil;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;

/**
 * 安全中心-绑定手机
 */
public class UserSecurityCenterInputPhone extends AymActivity {
	private final int what_reg = 1;
	private final int what_sendMsg = 2;
	/**
	 * This code is used only as the handler message sent by each tick, never as a request tag.
	 */
	private final int what_flushTime = 3;
	@ViewInject(id = R.id.u_s_c_input_phone)
	private EditText input_phone;
	@ViewInject(id = R.id.u_s_c_input_yanzheng)
	private EditText input_yanzheng;
	@ViewInject(id = R.id.u_s_c_input_fasong, click = "send")
	private Button input_fasong;
	@ViewInject(id = R.id.u_s_c_confirm_btn, click = "onSubmit")
	private Button confirm_btn;
	/**
	 * The handler sets this to null when the countdown ends, and the next successful send creates
	 * a new one.
	 */
	private Timer timer;
	/**
	 * Seconds left before the send button is enabled again; it is reset to 120 on each successful
	 * send.
	 */
	private int yanzhenmakeyongmiao = 120;
	/**
	 * Only send sets this, untrimmed. onSubmit and the callback use this stored value, not the
	 * field's current text.
	 */
	private String phone;
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				if (ShowGetDataError.isOkAndCodeIsNot1(
						UserSecurityCenterInputPhone.this, entity.getInfo())) {
					if (what_reg == entity.what) {
						toast.showToast(JsonParseHelper.getAttribute(
								entity.getInfo(), "Msg"));
						// The application object and the "sp_userinfo" "phone" key are updated
						// only when the number actually changed.
						if (!getMyApplication().getPhone().equals(phone)) {
							getMyApplication().setPhone(phone);
							SharedPreferences sp = getSharedPreferences(
									"sp_userinfo", Context.MODE_APPEND);
							sp.edit().putString("phone", phone).commit();
						}
						finish();
					} else if (what_sendMsg == entity.what) {
						toast.showToast(JsonParseHelper.getAttribute(
								entity.getInfo(), "Msg"));
						if (timer == null) {// 计时器已取消时重新创建
							timer = new Timer();
						}
						// The first tick fires after 1 s and then once per second. Example: the
						// button shows 120s, tick 1 makes it 119s, and tick 120 reaches 0 and
						// enables the button again.
						timer.schedule(new FulshTime(), 1000, 1000);
						yanzhenmakeyongmiao = 120;
						input_fasong.setText(yanzhenmakeyongmiao + "s");
						input_fasong.setEnabled(false);
					}
				}
			} else {
				ShowGetDataError.showNetError(UserSecurityCenterInputPhone.this);
			}
			loadingToast.dismiss();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_secunrity_center_input_type);
		initActivityTitle(R.string.user_security_upphone, true);
		// The send button starts enabled, and the phone field is prefilled with the number already
		// stored.
		timer = new Timer();
		input_fasong.setEnabled(true);
		input_phone.setText(getMyApplication().getPhone());
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops pending ticks from posting to a destroyed activity. The null check
		// covers a countdown that has already ended.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	public void send(View v) {
		phone = input_phone.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			toast.showToast(R.string.user_reg_phonenull);
			return;
		}
		if (StringUtil.isMobileNO(phone) == false) {
			toast.showToast(R.string.telephoneformat);
			return;
		}
		getData_sendMsg(input_phone.getText().toString());
	}

	public void onSubmit(View v) {
		if (TextUtils.isEmpty(phone)) {
			toast.showToast(R.string.user_reg_phonenull);
			return;
		}
		if (StringUtil.isMobileNO(phone) == false) {
			toast.showToast(R.string.telephoneformat);
			return;
		}

		if (TextUtils.isEmpty(input_yanzheng.getText().toString())) {
			toast.showToast(R.string.user_reg_yanzhengnull);
			return;
		}
		getData_userReg(phone, input_yanzheng.getText().toString());
	}

	/**
	 * This Handler is created on the UI thread during construction, so handleMessage may change
	 * views that the timer thread cannot touch.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			yanzhenmakeyongmiao--;
			if (yanzhenmakeyongmiao <= 0) {
				input_fasong.setText(getString(R.string.user_reg_btn_verification_code));
				input_fasong.setEnabled(true);
				// A cancelled Timer can't schedule again (it throws IllegalStateException), so the
				// field is cleared and the callback creates a fresh Timer.
				timer.cancel();
				timer = null;
			} else {
				input_fasong.setText(yanzhenmakeyongmiao + "s");
			}
		}
	};
	private class FulshTime extends TimerTask {
		@Override
		public void run() {
			handler.sendEmptyMessage(what_flushTime);
		}
	}

	private void getData_sendMsg(String phone) {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		// The account is identified by the user name held in the application object.
		params.put("userName", getMyApplication().getUserName());
		params.put("phone", phone);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/SendMessagePhone");
		queue.setCallBack(callBack);
		queue.setParamsNoJson(params);
		queue.setWhat(what_sendMsg);
		getDataUtil.getData(queue);
	}

	/**
	 * The reply is tagged what_reg, so the callback's save-and-finish branch handles it.
	 */
	private void getData_userReg(String phone, String code) {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		params.put("phone", phone);
		params.put("code", code);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/SumitForgetphone");
		queue.setCallBack(callBack);
		queue.setParamsNoJson(params);
		queue.setWhat(what_reg);
		getDataUtil.getData(queue);
	}
}
