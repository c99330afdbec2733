/*
 * Promotion screen. On creation it asks getUrl for the current user's share link and an image URL.
 * The callback shows the link as text and loads the image. Tapping the link copies it to the
 * clipboard, and the share button offers the link to other apps through a chooser.
 */
package so.shanku.youmeigou.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import aym.util.getservicesdata.GetServicesDataQueue;
import aym.util.getservicesdata.GetServicesDataUtil;
import aym.util.json.JsonMap;
import aym.util.json.JsonParseHelper;
import aym.view.asyimgview.AsyImgView;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.util.getdata.GetDataQueue;
import so.shanku.youmeigou.util.getdata.ShowGetDataError;

/**
 * 推广
 */
public class UserShareActivity extends AymActivity {
	private final int what_url = 3;
	@ViewInject(id = R.id.link_tv_text, click = "btn_copy")
	private TextView tv_link;
	@ViewInject(id = R.id.user_iv_share, click = "share")
	private Button user_iv_share;
	@ViewInject(id = R.id.link_iv_code)
	private AsyImgView link_iv_code;

	/**
	 * Stays "" until a successful getUrl reply; share uses it to tell whether the link has loaded.
	 */
	private String shareurl = "";// 分享链接

	private GetServicesDataUtil.IGetServicesDataCallBack callBack = new GetServicesDataUtil.IGetServicesDataCallBack() {

		@Override
		public void onLoaded(GetServicesDataQueue entity) {
			if (entity.isOk()) {
				if (ShowGetDataError.isOkAndCodeIsNot1(UserShareActivity.this,
						entity.getInfo())) {
					if (what_url == entity.what) {
						JsonMap<String, Object> map = JsonParseHelper
								.getJsonMap_JsonMap(entity.getInfo(), "Info");
						// getStringNoNull is used for both values, so a missing key leaves
						// shareurl empty.
						shareurl = map.getStringNoNull("StrUrl");
						tv_link.setText(shareurl);
						link_iv_code.setImgUrl(map.getStringNoNull("StrCode"));
					}
				}
			} else {
				ShowGetDataError.showNetError(UserShareActivity.this);
			}
			loadingToast.dismiss();
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_share);
		initActivityTitle(R.string.user_tv_share, true);
		getData_userShare();
	}

	/**
	 * This uses android.content.ClipboardManager, whose setText needs API 11, hence the NewApi
	 * suppression.
	 */
	@SuppressLint("NewApi")
	public void btn_copy(View v) {
		ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		// Copies the text shown in the TextView; once loaded this equals shareurl, and before that
		// it is the layout's text.
		cmb.setText(tv_link.getText().toString().trim());
		toast.showToast(R.string.share_copy_link);
	}

	public void share(View v) {
		// With no link loaded yet, pressing share closes the screen instead of opening an empty
		// share.
		if ("".equals(shareurl)) {
			finish();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, shareurl);
		// The chooser is titled with the same string as the screen title.
		startActivity(Intent.createChooser(intent, getString(R.string.user_tv_share)));
	}

	private void getData_userShare() {// 获取分享信息
		loadingToast.show();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Params_key", "data");
		// The link is requested for the user name held in the application object.
		params.put("UserName", getMyApplication().getUserName());
		GetDataQueue queue = new GetDataQueue();
		queue.setActionName("/UserWebService.asmx/getUrl");
		queue.setParamsNoJson(params);
		queue.setCallBack(callBack);
		queue.setWhat(what_url);
		getDataUtil.getData(queue);

	}
}
