/*
 * Registers a new account from four input fields and then logs in with it. confirmreg checks the
 * fields and, only if every check passes, posts them to CheckRegister tagged
 * what_CheckAppRegister. The shared callback routes each reply by entity.what. After a successful
 * registration it sends a login request tagged what_CheckLogin. After a successful login it stores
 * the user's name, id and phone, sets RESULT_OK and finishes. Each request shows loadingToast
 * before it is sent, and the callback dismisses it.
 */
package so.shanku.youmeigou.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
 * 注册页面/用户注册
 */
public class UserRegActivity2 extends AymActivity {
	private final String TAG = this.getClass().getSimpleName();
	/**
	 * These two request codes let one callback serve both requests, so they must stay distinct.
	 */
	private final int what_CheckAppRegister = 1;// 检测用户是否注册
	private final int what_CheckLogin = 2;// 登陆请求
	@ViewInject(id = R.id.forget_mobile2)
	private EditText user_et_mobile;
	@ViewInject(id = R.id.forget_username2)
	private EditText user_et_username;
	@ViewInject(id = R.id.forget_password2)
	private EditText user_et_password;
	@ViewInject(id = R.id.forget_confirmpassword2)
	private EditText user_et_confirmpassword;
	@ViewInject(id = R.id.forget_SubmitData2, click = "confirmreg")
	private Button user_bt_confirmreg;
	/**
	 * confirmreg fills these with the trimmed field texts, and the registration callback
	 * overwrites et_name and et_password before it logs in.
	 */
	private String et_mobile, et_name, et_password, et_confirmpassword;
	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			// A failed request shows the network error. A reply that fails
			// ShowGetDataError.isOkAndCodeIsNot1 is ignored here.
			if (entity.isOk()) {
				if (ShowGetDataError.isOkAndCodeIsNot1(UserRegActivity2.this,
						entity.getInfo())) {
					if (what_CheckAppRegister == entity.what) {
						// 帐号注册成功，发起登录请求
						toast.showToast(JsonParseHelper.getAttribute(
								entity.getInfo(), "Msg"));
						// The credentials are read again from the fields rather than taken from
						// the request, so the login uses whatever the fields hold when the reply
						// arrives.
						et_name = user_et_username.getText().toString().trim();
						et_password = user_et_password.getText().toString()
								.trim();
						getData_userLogin(et_name, et_password);
					} else if (what_CheckLogin == entity.what) {
						List<JsonMap<String, Object>> listInfo = JsonParseHelper
								.getJsonMap_List_JsonMap(entity.getInfo(),
										"Info");
						// An empty "Info" list is treated as a login failure and shown as a
						// network error.
						if (listInfo.size() == 0) {// 登录失败（包含：账号或密码为空、账号或密码错误）
							ShowGetDataError.showNetError(UserRegActivity2.this);
						} else {// 登陆成功
							// Only the first entry of "Info" is used; any others are ignored.
							JsonMap<String, Object> map = listInfo.get(0);
							Log.i(TAG, "phone=" + map.getStringNoNull("phone"));
							getMyApplication()
									.setUserName(map.getStringNoNull("UserName"));
							getMyApplication().setId(map.getStringNoNull("Id"));
							getMyApplication().setPhone(
									map.getStringNoNull("phone"));

							// Name, id and phone go both to the application object and to the
							// "sp_userinfo" preferences, under the keys "name", "id" and "phone".
							SharedPreferences sp = UserRegActivity2.this
									.getSharedPreferences("sp_userinfo",
											Context.MODE_APPEND);
							sp.edit().putString("id", map.getStringNoNull("Id")).commit();
							sp.edit()
									.putString("name",
											map.getStringNoNull("UserName"))
									.commit();
							sp.edit()
									.putString("phone",
											map.getStringNoNull("phone"))
									.commit();

							toast.showToast(R.string.user_login_tv_loginok);
							// A caller that started this screen for a result sees RESULT_OK only
							// after a successful login, not after registration alone.
							setResult((RESULT_OK));
							finish();
						}

					}
				}
			} else {
				ShowGetDataError.showNetError(UserRegActivity2.this);
			}
			// This runs on every path, including error and ignored replies, so each
			// loadingToast.show() in the request methods is matched.
			loadingToast.dismiss();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_reg2);
		initActivityTitle(R.string.user_reg_title, true);
	}

	/**
	 * Checks run in a fixed order, and the first one that fails shows its toast and stops. For
	 * example, mobile "" gives user_reg_phonenull1, and name "abc12" (5 chars after trim) gives
	 * "账号" plus user_reg_numbershort. Length limits count characters after trimming.
	 */
	public void confirmreg(View v) {
		et_mobile = user_et_mobile.getText().toString().trim();
		et_name = user_et_username.getText().toString().trim();
		et_password = user_et_password.getText().toString().trim();
		et_confirmpassword = user_et_confirmpassword.getText().toString()
				.trim();

		if (TextUtils.isEmpty(et_mobile)) {
			toast.showToast(R.string.user_reg_phonenull1);
			return;
		} else if (!StringUtil.isMobileNO(et_mobile)) {
			toast.showToast(R.string.telephoneformat);
			return;
		} else if (TextUtils.isEmpty(et_name) || TextUtils.isEmpty(et_password)
				|| TextUtils.isEmpty(et_confirmpassword)) {
			toast.showToast(R.string.user_reg_send_infoisnull1);
			return;
		} else if (et_name.length() < 6) {
			toast.showToast("账号" + getString(R.string.user_reg_numbershort));
			return;
		} else if ((et_password.length() < 6)
				|| (et_confirmpassword.length() < 6)) {
			toast.showToast("密码" + getString(R.string.user_reg_numbershort));
			return;
		} else if (StringUtil.isHaveChineseChar(et_name)
				|| StringUtil.isHaveChineseChar(et_password) || StringUtil
					.isHaveChineseChar(et_confirmpassword)) {
			// This branch and the mismatch branch have no return, but nothing follows the
			// if-chain, so they also end the method without a request.
			toast.showToast(R.string.chinesechar);
		} else if (!et_password.equals(et_confirmpassword)) {
			toast.showToast(R.string.user_reg_renpwdfalse);
		} else {
			getData_CheckAppRegister(et_name, et_password, et_mobile);
		}
	}

	private void getData_CheckAppRegister(String name, String password,
			String mobile) {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("UserAccount", name);
		params.put("Password", password);
		// TwoPassword is given the same value as Password, because the two fields were already
		// checked to match.
		params.put("TwoPassword", password);
		params.put("Phone", mobile);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/CheckRegister");
		queue.setCallBack(callBack);
		queue.setParamsNoJson(params);
		queue.setWhat(what_CheckAppRegister);
		getDataUtil.getData(queue);
	}

	/**
	 * This reuses the same callback, and the what_CheckLogin tag sends the reply into the login
	 * branch.
	 */
	private void getData_userLogin(String name, String pwd) {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("UserAccount", name);
		params.put("Password", pwd);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/CheckLogin");
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what_CheckLogin);
		getDataUtil.getData(queue);
	}
}
