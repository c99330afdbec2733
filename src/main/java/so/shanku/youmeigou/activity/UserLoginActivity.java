/*
 * Login screen that keeps the login button disabled until both fields hold non-blank text, then
 * posts the account and password to the CheckLogin service. The first Info record of a successful
 * reply supplies the user name, Id and phone. These are set on the application object and written
 * to the "sp_userinfo" preferences, and the screen then finishes with RESULT_OK. The register link
 * replaces this screen, while the forgot-password link opens on top of it.
 */
package so.shanku.youmeigou.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;

/**
 * 用户登陆
 *
 */
public class UserLoginActivity extends AymActivity implements TextWatcher {

	private final String TAG = this.getClass().getSimpleName();
	@ViewInject(id = R.id.u_l_et_uname)
	private EditText et_uname; // 账户

	@ViewInject(id = R.id.u_l_et_upwd)
	private EditText et_upwd; // 密码

	@ViewInject(id = R.id.u_l_tv_login_forgetpwd, click = "forgetpwd")
	private TextView tv_login_forgetpwd; // 忘记密码

	@ViewInject(id = R.id.u_l_ib_login, click = "login")
	private Button bt_login; // 登录按钮

	@ViewInject(id = R.id.u_l_ib_reg, click = "reg")
	private Button bt_reg; // 注册按钮
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_login);
		initActivityTitle(R.string.user_login_title, true);
		// Both fields share this activity as their watcher, so an edit to either one re-evaluates
		// the button state.
		et_uname.addTextChangedListener(this);
		et_upwd.addTextChangedListener(this);
	};
	
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// Trimming means a field of only spaces counts as empty, so "  " leaves the button
		// disabled with the unselected background.
		if (TextUtils.isEmpty(et_uname.getText().toString().trim())
				|| TextUtils.isEmpty(et_upwd.getText().toString().trim())) {
			bt_login.setBackgroundResource(R.drawable.shape_btn_select_no);
			bt_login.setEnabled(false);
		} else {
			bt_login.setBackgroundResource(R.drawable.shape_btn_select_yes);
			bt_login.setEnabled(true);
		}

	}

	public void reg(View v) {
		Intent intent = new Intent(this, UserRegActivity2.class);
		startActivity(intent);
		// Finishing here means backing out of registration does not return to the login screen.
		finish();
	}

	public void login(View v) {
		// This check does not trim, and the values are sent exactly as typed, surrounding spaces
		// included.
		if (TextUtils.isEmpty(et_uname.getText().toString())
				|| TextUtils.isEmpty(et_upwd.getText().toString())) {
			toast.showToast(R.string.user_login_infoisnull);
		} else {
			getData_userLogin(et_uname.getText().toString(), et_upwd.getText().toString());
		}
	}

	public void forgetpwd(View v) {
		Intent intent = new Intent(this, UserForgetPwdActivity.class);
		startActivity(intent);
	}

	/**
	 * 用户登陆
	 * @param uname       用户名
	 * @param upwd        密码
	 */
	private void getData_userLogin(String uname, String upwd) {
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		params.put("UserAccount", uname);
		params.put("Password", upwd);
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/CheckLogin");
		queue.setParamsNoJson(params);
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {

			public void onLoaded(GetServicesDataQueue entity) {
				if (entity.isOk()) {
					Log.e("-=======>",entity.getInfo());
					// Info is parsed only when this check passes; otherwise the callback just
					// closes the loading toast.
					if(ShowGetDataError.isOkAndCodeIsNot1(UserLoginActivity.this, entity.getInfo())){
						List<JsonMap<String, Object>> list = JsonParseHelper.getJsonMap_List_JsonMap(entity.getInfo(), "Info");
						// A reply with an empty Info list is reported with the network-error
						// message, and the screen stays open.
						if(list.size()==0){
							ShowGetDataError.showNetError(UserLoginActivity.this);
						}else{
							JsonMap<String, Object> userInfo = list.get(0);
							// The same three fields go to the application object for this session
							// and to the preferences below under the keys name, id and phone.
							getMyApplication().setUserName(userInfo.getStringNoNull("UserName"));
							getMyApplication().setId(userInfo.getStringNoNull("Id"));
							getMyApplication().setPhone(userInfo.getStringNoNull("phone"));
							//保存到本地
							SharedPreferences sp = getSharedPreferences("sp_userinfo", Context.MODE_APPEND);
							// Each put is its own edit and commit, so the three values are written
							// one after another rather than together.
							sp.edit().putString("name", userInfo.getStringNoNull("UserName")).commit();
							sp.edit().putString("id", userInfo.getStringNoNull("Id")).commit();
							sp.edit().putString("phone", userInfo.getStringNoNull("phone")).commit();
							toast.showToast(R.string.user_login_tv_loginok);
							// A caller that started this screen for a result can read RESULT_OK as
							// a completed login.
							setResult(RESULT_OK);
							finish();
						}					}
				} else {
					ShowGetDataError.showNetError(UserLoginActivity.this);
				}
				
				// Runs after either branch, so the loading toast closes on success, server
				// rejection and network failure alike.
				loadingToast.dismiss();
			}
		});
		getDataUtil.getData(queue);
		
	}
	
	
	
}
