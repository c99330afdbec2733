/*
 * Shows the About Us page in a WebView with JavaScript enabled, loaded from the server base
 * address; it reuses the consulting layout and its web view id.
 */
package so.shanku.youmeigou.activity;

import android.os.Bundle;
import android.webkit.WebView;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.util.getdata.GetDataConfing;

/**
 * 关于我们：在 WebView 中显示服务器上的关于我们页面
 */
public class H5AboutUsActivity extends AymActivity {
	private WebView wv_about;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_zixun);
		initActivityTitle(R.string.user_about, true);
		wv_about = (WebView) findViewById(R.id.user_more_wv_zixun);
		wv_about.getSettings().setJavaScriptEnabled(true);
		// The fixed path is appended to the configured server base address.
		wv_about.loadUrl(GetDataConfing.ip + "/Home/AboutUs");
	}
}
