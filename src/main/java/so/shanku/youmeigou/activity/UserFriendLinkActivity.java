/*
 * Shows the site's friend-link page in a WebView, loading /Home/UserFriendLink under
 * GetDataConfing.webIp.
 */
package so.shanku.youmeigou.activity;

import android.os.Bundle;
import android.webkit.WebView;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.util.getdata.GetDataConfing;

public class UserFriendLinkActivity extends AymActivity {
	private WebView wv_friendlink;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_more_friendlink);
		initActivityTitle(R.string.user_link, true);
		
		wv_friendlink = (WebView) findViewById(R.id.user_more_wv_friendlink);
		// JavaScript is enabled before loadUrl, so the page's scripts run on the first load.
		wv_friendlink.getSettings().setJavaScriptEnabled(true);
		wv_friendlink.loadUrl(GetDataConfing.webIp + "/Home/UserFriendLink");
	}
	
}
