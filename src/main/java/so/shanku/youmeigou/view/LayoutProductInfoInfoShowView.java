/*
 * A FrameLayout that builds a WebView in code with a centered ProgressBar above it. Its
 * WebViewClient keeps link navigation inside the same WebView, shows the spinner at page start
 * only in loading mode, and on every page finish hides the spinner and fires the callback. The
 * other public methods forward to the WebView. destroy must be the last call, since a destroyed
 * WebView cannot be used again.
 */
package so.shanku.youmeigou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 网页显示控件（商品详情、咨询、在线客服）：页内链接在本控件中打开，
 * 每次打开完一页回调 WebViewClickCallBack；setIsLoading() 后载入期间显示进度圈
 */
public class LayoutProductInfoInfoShowView extends FrameLayout {

	/** 页面跳转（点击链接等）完成后的回调 */
	public interface WebViewClickCallBack {
		void WebClick();
	}

	private WebView webView;
	private ProgressBar pb_loading;
	private boolean isLoading;
	private WebViewClickCallBack webViewClickCallBack;

	public LayoutProductInfoInfoShowView(Context context) {
		super(context);
		init();
	}

	public LayoutProductInfoInfoShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		webView = new WebView(getContext());
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setBuiltInZoomControls(true);
		// Pinch zoom works while the on-screen zoom buttons stay hidden.
		settings.setDisplayZoomControls(false);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the URL here and returning true keeps every clicked link inside this
				// view rather than handing it to another app.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (isLoading) {
					pb_loading.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// The callback fires after every finished page, including the first loadUrl, not
				// only after link clicks.
				pb_loading.setVisibility(View.GONE);
				if (webViewClickCallBack != null) {
					webViewClickCallBack.WebClick();
				}
			}
		});
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		pb_loading = new ProgressBar(getContext());
		pb_loading.setVisibility(View.GONE);
		// Added after the WebView, so it draws on top of it, centered.
		addView(pb_loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	/** 载入网页时显示进度圈 */
	public void setIsLoading() {
		// Nothing in this class switches loading mode off again.
		isLoading = true;
	}

	public void setWebViewClickCallBack(WebViewClickCallBack webViewClickCallBack) {
		this.webViewClickCallBack = webViewClickCallBack;
	}

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	public boolean canGoBack() {
		return webView.canGoBack();
	}

	public void goBack() {
		webView.goBack();
	}

	public boolean zoomIn() {
		return webView.zoomIn();
	}

	public boolean zoomOut() {
		return webView.zoomOut();
	}

	/** 页面销毁时释放网页 */
	public void destroy() {
		removeView(webView);
		webView.destroy();
	}
}
