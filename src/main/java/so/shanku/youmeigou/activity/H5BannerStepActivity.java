/*
 * Opens a web page linked from a home banner or tile. The title comes from msg2 and the address
 * from msg1, and a relative address is joined to the server base address.
 */
package so.shanku.youmeigou.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;
import so.shanku.youmeigou.util.getdata.GetDataConfing;

/**
 * 首页广告、图块链接到的H5页面：msg1 网页地址（相对地址按服务器地址补全），msg2 标题
 */
public class H5BannerStepActivity extends AymActivity {
	@ViewInject(id = R.id.a_i_a_sv_index_html)
	private WebView wv_html;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_indext_advertising_html);
		initActivityTitle(getIntent().getStringExtra("msg2"), true);
		String url = getIntent().getStringExtra("msg1");
		// "/xx.html" 或 "xx.html" 这样的相对地址补全为服务器上的地址
		if (!url.startsWith("http://") && !url.startsWith("https://")) {
			// A slash is added only when missing, so "/a.html" and "a.html" both become the base
			// address plus "/a.html".
			url = GetDataConfing.ip + (url.startsWith("/") ? "" : "/") + url;
		}
		wv_html.getSettings().setJavaScriptEnabled(true);
		// 网页内的链接仍在本页打开
		wv_html.setWebViewClient(new WebViewClient());
		wv_html.loadUrl(url);
	}

	@Override
	protected void onDestroy() {
		// The WebView is freed before the activity's own teardown runs.
		wv_html.destroy();
		super.onDestroy();
	}
}
