/*
 * Shows the news page from the service host in a WebView with JavaScript enabled, under the share
 * title.
 */
package so.shanku.youmeigou.activity;

import android.os.Bundle;
import android.webkit.WebView;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.util.getdata.GetDataConfing;

public class IndexShareActivity extends AymActivity{

	private WebView wv_zixun;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index_share);
		initActivityTitle(R.string.index_fenxiang, true);
		wv_zixun = (WebView)findViewById(R.id.index_wv_share);
		wv_zixun.getSettings().setJavaScriptEnabled(true);
		// The address is the configured ip base plus /NewsInfoPage.aspx.
		wv_zixun.loadUrl(GetDataConfing.ip + "/NewsInfoPage.aspx");
	}
	
	
}
