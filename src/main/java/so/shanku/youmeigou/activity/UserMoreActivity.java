/*
 * "More" screen with a logout button, the contact phone, and About, feedback and version-check
 * entries. onCreate shows the logout button only when the application holds a non-empty user name.
 * It also fetches the contact number into tvPhone, which the dial action later reads. The version
 * check hands a server call to VersionUpdateUtil, unwraps the XML-wrapped JSON reply and compares
 * the server's VersionNo with the installed version name, then offers either a download or an
 * up-to-date dialog. Confirming logout clears the session fields on the application object, the
 * cart count and the stored preferences, then closes the screen.
 */
package so.shanku.youmeigou.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TableRow;
import android.widget.TextView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;
import aym.util.versionup.IVersionSelectedCallBack;
import aym.util.versionup.VersionUpdateUtil;

import java.util.List;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.util.Confing;
import so.shanku.youmeigou.util.getdata.GetDataConfing;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;
import so.shanku.youmeigou.view.MyDialog;

/**
 * 更多
 */
public class UserMoreActivity extends AymActivity {

	@ViewInject(id = R.id.btn_exitlogin, click = "goExitLogin")
	private Button btnExitLogin; // 退出登录按钮
	@ViewInject(id = R.id.usermore_tv_phone)
	private TextView tvPhone; // 400电话
	@ViewInject(id = R.id.usermore_tr_phone, click = "goTel")
	private TableRow trPhone; // 400电话table_row
	@ViewInject(id = R.id.u_m_tr_about, click = "about")
	private TableRow u_m_tr_about;	//关于我们
	@ViewInject(id = R.id.u_m_tr_idea, click = "idea")
	private TableRow u_m_tr_idea;	//意见反馈
	@ViewInject(id = R.id.u_m_tr_detection, click = "detection")
	private TableRow u_m_tr_detection;	//版本更新

	/**
	 * Holds this activity so the anonymous listeners can pass it to intents and dialogs.
	 */
	private Context context;// 上下文
	private MyDialog myDialog; // 提示弹出框

	private VersionUpdateUtil util;// 版本更新工具类

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.activity_user_more);
		initActivityTitle(R.string.user_more, true);
		util = VersionUpdateUtil.init(this); // 版本更新工具

		// "".equals(null) is false, so a null name falls through to the null check and hides the
		// button just like an empty one.
		if(!"".equals(getMyApplication().getUserName()) && getMyApplication().getUserName() != null){
			btnExitLogin.setVisibility(View.VISIBLE);
		}else{
			btnExitLogin.setVisibility(View.GONE);
		}
		
		getPhone();
	}

	/**
	 * 获取电话号码
	 */
	private void getPhone() {
		loadingToast.show();
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/GetContactPhone");
		// The request is sent with no parameters.
		queue.setParams(null);
		queue.setCallBack(new GetServicesDataUtil.IGetServicesDataCallBack() {

			public void onLoaded(GetServicesDataQueue entity) {
				if (entity.isOk()) {
					if(ShowGetDataError.isOkAndCodeIsNot1(UserMoreActivity.this,entity.getInfo())){
						String info = JsonParseHelper.getAttribute(entity.getInfo(), new String[]{"Info"});
						// Two characters are removed from each end of Info; for a 12-character
						// value, the characters at index 2 through 9 remain.
						tvPhone.setText(info.substring(2, info.length()-2));
					}
				} else {
					ShowGetDataError.showNetError(UserMoreActivity.this);
				}
				loadingToast.dismiss();
			}
		});
		getDataUtil.getData(queue);
	}

	/**
	 * 关于我们
	 */
	public void about(View view){
		startActivity(new Intent(context, H5AboutUsActivity.class));
	}
	/**
	 * 拨打客服电话
	 * @param view
	 */
	public void goTel(View view) {
		 // The dial intent is built and started on a new thread, with FLAG_ACTIVITY_NEW_TASK set
		 // on it.
		 new Thread(new Runnable() {
	         public void run() {
	             // 直接使用隐式意图
	             Intent intent = new Intent("android.intent.action.DIAL",Uri.parse("tel:" + tvPhone.getText().toString().trim()));
	             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	             startActivity(intent);
	         }
	     }).start();
	}

	/**
	 * 意见反馈
	 * @param view
	 */
	public void idea(View view){
		startActivity(new Intent(context, SuggestBackActivity.class));
	}

	/**
	 * 检测版本
	 * @param view
	 */
	public void detection(View view){
		util.doSelectVersion(GetDataConfing.ip, "/UserWebService.asmx/SelectAppVersionInfo", null, false, new IVersionSelectedCallBack() {
			@Override
			public void netError(String error) {
				ShowGetDataError.showNetError(context);
			}
			
			@Override
			public boolean isUpdate(String serviceInfo, final String versionName, final int versionCode) {
				String info = serviceInfo;
				// 去掉服务器返回的XML外壳，只保留JSON
				if (info != null && info.startsWith("<?xml")) {
					info = info.substring(info.indexOf(">") + 1).trim();
					if (info.startsWith("<string")) {
						info = info.substring(info.indexOf(">") + 1).trim();
						if (info.endsWith("</string>")) {
							info = info.substring(0, info.length() - 9);
						}
					}
				}
				// A reply that fails this check is handled like an up-to-date result, with the
				// same dialog.
				if (ShowGetDataError.isCodeIsNot1(context, info)) {
					List<JsonMap<String, Object>> infoData = JsonParseHelper.getJsonMap_List_JsonMap(info, "Info");
					if (infoData.size() == 0) {
						showDialog();
					} else {
						final JsonMap<String, Object> info2 = infoData.get(0);
						// Any difference between the two version strings offers an update, not
						// only a higher server version, provided the server's VersionNo and
						// VersionPath are both non-empty. For example, "1.2" against an installed
						// "1.2" shows the up-to-date dialog instead.
						if (!info2.getStringNoNull("VersionNo").equals(versionName) && !"".equals(info2.getStringNoNull("VersionNo")) && !"".equals(info2.getStringNoNull("VersionPath"))) {
							showNewVersion(info2, versionName, versionCode);
						} else {
							showDialog();
						}
					}
				} else {
					showDialog();
				}
				// Every outcome is shown through a dialog here, and false is returned on every
				// path.
				return false;
			}
		});
	}
	
	/**
	 * 展示最新版本服务器信息
	 */
	private void showNewVersion(final JsonMap<String, Object> info, final String versionName, final int versionCode){
		AlertDialog.Builder bulider = new AlertDialog.Builder(context);
		bulider.setTitle(R.string.app_version_select);
		bulider.setMessage(info.getStringNoNull("Description"));
		bulider.setPositiveButton(R.string.app_version_update, new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
				String appName = getString(R.string.app_name);
				// The APK is downloaded from VersionPath to Confing.productPath followed by the
				// app name and ".apk".
				util.doUpdateVersion(info.getStringNoNull("VersionPath"), Confing.productPath+appName+".apk", appName, R.drawable.icon, true);
			}
			
		});
		bulider.setNegativeButton(R.string.app_version_iknow, new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
			
		});
		bulider.show();
	}
	
	/**
	 * 当前已在最新版本
	 */
	public void showDialog(){
		AlertDialog.Builder bulider = new AlertDialog.Builder(context);
		bulider.setTitle(R.string.app_version_prompt);
		bulider.setMessage(R.string.app_version_newest);
		bulider.setPositiveButton(R.string.app_version_confirm, new DialogInterface.OnClickListener(){

			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
			
		});
		bulider.show();
	}
	/**
	 * 退出登录
	 * 
	 * @param v
	 */
	public void goExitLogin(View v) {
		// The callback below treats index 0 as close-only and index 1 as the logout.
		myDialog = new MyDialog(this, R.style.MyDialogStyle,
				dialogBtnClickCallBack, "温馨提示", "是否确认退出登录？", "取消", "确定");
		myDialog.setCanceledOnTouchOutside(true);
		Window dialogWindow = myDialog.getWindow();
		myDialog.show();

		// The gravity is applied through the window obtained before show.
		dialogWindow.setGravity(Gravity.CENTER);// 窗口对齐方式
	}

	/**
	 * 弹出框按钮点击回调
	 */
	private MyDialog.MyDialogBtnClickCallBack dialogBtnClickCallBack = new MyDialog.MyDialogBtnClickCallBack() {

		@Override
		public void bttonclick(int index) {
			switch (index) {
			case 0:
				myDialog.dismiss();
				break;
			case 1:
				myDialog.dismiss();
				// Empty strings, not null, are stored here, and the onCreate check treats these as
				// logged out.
				getMyApplication().setId("");
				getMyApplication().setUserName("");
				getMyApplication().setPhone("");
				getMyApplication().setShoppingcartnumber(0);
				// The cart count is zeroed first, then the main activity held by the application
				// is told to refresh its cart display.
				getMyApplication().getMain().flushShoppingCatrProCount(false);
				
				SharedPreferences sp = getSharedPreferences("sp_userinfo", Context.MODE_APPEND);
				// Clears every entry in sp_userinfo, including the name, id and phone written at
				// login.
				sp.edit().clear().commit();
				toast.showToast(R.string.user_exitok);
				btnExitLogin.setVisibility(View.GONE);
				finish();
				break;
			default:
				break;
			}
		}
	};
}
