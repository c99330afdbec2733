/*
 * Opens a titled screen whose WebView loads GetDataConfing.webIp followed by "/Home/UserNewsInfo";
 * the content comes only from that page.
 */
package so.shanku.youmeigou.activity;

import android.os.Bundle;
import android.webkit.WebView;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.util.getdata.GetDataConfing;

/**
 * Shows the site's news page in a WebView with JavaScript enabled.
 */
public class UserZixunActivity extends AymActivity{
	private WebView	wv_zixun	;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_zixun);
		initActivityTitle(R.string.user_webzixun, true);
		wv_zixun= (WebView) findViewById(R.id.user_more_wv_zixun);

		// Set before loadUrl so that scripts run on the first load.
		wv_zixun.getSettings().setJavaScriptEnabled(true);
		wv_zixun.loadUrl(GetDataConfing.webIp + "/Home/UserNewsInfo");
	}
}
