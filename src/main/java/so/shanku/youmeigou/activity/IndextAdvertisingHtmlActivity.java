package so.shanku.youmeigou.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.tsz.afinal.annotation.view.ViewInject;

import so.shanku.youmeigou.AymActivity;
import so.shanku.youmeigou.R;

/**
 * 首页广告的网页：msg1 网页地址，msg2 标题
 */
public class IndextAdvertisingHtmlActivity extends AymActivity {
	@ViewInject(id = R.id.a_i_a_sv_index_html)
	private WebView wv_html;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_indext_advertising_html);
		initActivityTitle(getIntent().getStringExtra("msg2"), true);
		wv_html.getSettings().setJavaScriptEnabled(true);
		// 网页内的链接仍在本页打开
		wv_html.setWebViewClient(new WebViewClient());
		wv_html.loadUrl(getIntent().getStringExtra("msg1"));
	}

	@Override
	protected void onDestroy() {
		wv_html.destroy();
		super.onDestroy();
	}
}
