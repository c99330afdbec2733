/*
 * Profile screen for the logged-in user. It loads the profile by user name, fills the fields, and
 * on save checks the email before sending the name, sex and email back. Both requests share one
 * callback and are told apart by what. A load reply fills the form, and an update reply shows the
 * server's message and closes the screen. The phone number is shown but is not sent on save.
 */
package so.shanku.youmeigou.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.util.StringUtil;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;

/**
 * 个人资料：显示并修改登录用户的真实姓名、性别、邮箱（手机号在安全中心更换）
 */
public class UserInfoUpdateActivity extends AymActivity {
	/** 账号 */
	@ViewInject(id = R.id.u_i_u_tv_zhanghao1)
	private TextView tv_zhanghao;
	/** 真实姓名 */
	@ViewInject(id = R.id.u_i_u_et_relname)
	private EditText et_relname;
	/** 性别 */
	@ViewInject(id = R.id.u_i_u_rb_sex_boy)
	private RadioButton rb_boy;
	@ViewInject(id = R.id.u_i_u_rb_sex_girl)
	private RadioButton rb_girl;
	/** 手机号（只显示） */
	@ViewInject(id = R.id.u_i_u_et_phone)
	private EditText et_phone;
	/** 邮箱 */
	@ViewInject(id = R.id.u_i_u_et_email)
	private EditText et_email;
	/** 保存 */
	@ViewInject(id = R.id.u_i_u_bt_config, click = "save")
	private Button bt_config;

	/**
	 * These codes tell the two requests apart inside the shared callback.
	 */
	private final int what_getUserInfo = 1;
	private final int what_updateUserInfo = 2;

	/**
	 * A reply is handled only when the transport succeeds and the server code check passes;
	 * otherwise a network error is shown. The loading toast is dismissed on every path.
	 */
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				if (ShowGetDataError.isOkAndCodeIsNot1(UserInfoUpdateActivity.this, entity.getInfo())) {
					if (entity.what == what_getUserInfo) {
						List<JsonMap<String, Object>> list = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						// An empty Info list is treated the same as a network failure.
						if (list.size() == 0) {
							ShowGetDataError.showNetError(UserInfoUpdateActivity.this);
						} else {
							flushUserInfo(list.get(0));
						}
					} else if (entity.what == what_updateUserInfo) {
						toast.showToast(JsonParseHelper.getAttribute(entity.getInfo(), new String[] { "Msg" }));
						// The screen closes right after the server's message is shown.
						finish();
					}
				}
			} else {
				ShowGetDataError.showNetError(UserInfoUpdateActivity.this);
			}
			loadingToast.dismiss();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info_up);
		initActivityTitle(R.string.u_i_u_text_title, true);
		// The local account name appears at once, and flushUserInfo replaces it with the server's
		// userName when the load reply arrives.
		tv_zhanghao.setText(getMyApplication().getUserName());
		getData_userInfo();
	}

	/** 显示服务器上的用户资料 */
	private void flushUserInfo(JsonMap<String, Object> info) {
		tv_zhanghao.setText(info.getStringNoNull("userName"));
		et_relname.setText(info.getStringNoNull("RealName"));
		// Only "男" or "女" checks a button; any other value leaves both buttons as they are.
		if ("男".equals(info.getStringNoNull("Sex"))) {
			rb_boy.setChecked(true);
		} else if ("女".equals(info.getStringNoNull("Sex"))) {
			rb_girl.setChecked(true);
		}
		// Filled for display only; save never reads et_phone.
		et_phone.setText(info.getStringNoNull("phone"));
		et_email.setText(info.getStringNoNull("Email"));
	}

	/** 保存 */
	public void save(View v) {
		String email = et_email.getText().toString().trim();
		// An empty email is allowed. A non-empty one must pass StringUtil.getEmail, or a toast is
		// shown and no request is sent.
		if (!TextUtils.isEmpty(email) && !StringUtil.getEmail(email)) {
			toast.showToast("邮箱格式不正确");
			return;
		}
		// Stays "" when neither radio button is checked, and is sent as an empty string.
		String sex = "";
		if (rb_boy.isChecked()) {
			sex = "男";
		} else if (rb_girl.isChecked()) {
			sex = "女";
		}
		// The real name is trimmed and sent even when empty.
		getData_updateUserInfo(et_relname.getText().toString().trim(), sex, email);
	}

	/** 请求用户资料 */
	private void getData_userInfo() {
		// Shown here and dismissed by callBack once the reply arrives.
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/GetUserInfoByuserName");
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what_getUserInfo);
		getDataUtil.getData(queue);
	}

	/** 保存用户资料 */
	private void getData_updateUserInfo(String realName, String sex, String email) {
		// The update is sent under the login user name, not the account text shown on screen.
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("userName", getMyApplication().getUserName());
		params.put("RealName", realName);
		params.put("Sex", sex);
		params.put("Email", email);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/UpdateUserInfo");
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what_updateUserInfo);
		getDataUtil.getData(queue);
	}
}
