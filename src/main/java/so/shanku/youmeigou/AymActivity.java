/*
 * Sets up the shared title bar for activities built on this class: a title text, a back button and
 * an optional image button on the right. Every public initActivityTitle overload resolves a string
 * title and default listeners, then hands off to the private five-argument version. That version
 * looks the views up by id, so a title method must be called after setContentView.
 */
package so.shanku.youmeigou;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 所有页面的基类：标题栏（layout all_activity_top：返回、标题、右侧功能按钮）
 */
public class AymActivity extends MyActivity {
	protected final String TAG = getClass().getSimpleName();
	protected ImageView btn_fun;

	/**
	 * Default back action that closes the current activity; it is used whenever a caller passes no
	 * back listener of its own.
	 */
	private final OnClickListener backListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};

	public void initActivityTitle(int titleRes) {
		initActivityTitle(getString(titleRes), false);
	}

	public void initActivityTitle(int titleRes, boolean showBack) {
		initActivityTitle(getString(titleRes), showBack);
	}

	public void initActivityTitle(String title, boolean showBack) {
		initActivityTitle(title, showBack, 0, null, backListener);
	}

	public void initActivityTitle(int titleRes, boolean showBack, OnClickListener back) {
		initActivityTitle(getString(titleRes), showBack, 0, null, back);
	}

	public void initActivityTitle(int titleRes, int funImgRes, OnClickListener fun) {
		initActivityTitle(getString(titleRes), false, funImgRes, fun, backListener);
	}

	public void initActivityTitle(int titleRes, boolean showBack, int funImgRes, OnClickListener fun) {
		initActivityTitle(getString(titleRes), showBack, funImgRes, fun, backListener);
	}

	public void initActivityTitle(int titleRes, boolean showBack, int funImgRes, OnClickListener fun,
			OnClickListener back) {
		initActivityTitle(getString(titleRes), showBack, funImgRes, fun, back);
	}

	/**
	 * A hidden back button is INVISIBLE, not GONE, so the title keeps its position. A funImgRes of
	 * 0 means no function button, and fun is then never attached.
	 */
	private void initActivityTitle(String title, boolean showBack, int funImgRes, OnClickListener fun,
			OnClickListener back) {
		((TextView) findViewById(R.id.tv_title)).setText(title == null ? "" : title);
		View btn_back = findViewById(R.id.btn_back);
		btn_back.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
		btn_back.setOnClickListener(back);
		// Assigned only here, so btn_fun stays null until a title method has run.
		btn_fun = (ImageView) findViewById(R.id.btn_fun);
		if (funImgRes != 0) {
			btn_fun.setImageResource(funImgRes);
			btn_fun.setOnClickListener(fun);
			btn_fun.setVisibility(View.VISIBLE);
		} else {
			btn_fun.setVisibility(View.INVISIBLE);
		}
	}

	/** 左侧为文字按钮的标题栏 */
	public void initLeftTitle(String leftText, String title, OnClickListener leftClick) {
		// The back button is hidden, and the left text view takes over as the left-hand action.
		initActivityTitle(title, false);
		TextView tv_lefttext = (TextView) findViewById(R.id.tv_lefttext);
		tv_lefttext.setText(leftText);
		tv_lefttext.setVisibility(View.VISIBLE);
		tv_lefttext.setOnClickListener(leftClick);
	}
}
