/*
 * A themed dialog whose title, message and two button labels are given at construction. Tapping
 * the first button reports 0 to the callback and the second reports 1. Neither tap dismisses the
 * dialog here, so closing it is up to the callback.
 */
package so.shanku.youmeigou.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import so.shanku.youmeigou.R;

/**
 * 提示对话框：标题、内容、取消（0）与确定（1）两个按钮
 */
public class MyDialog extends Dialog {

	public interface MyDialogBtnClickCallBack {
		void bttonclick(int index);
	}

	public MyDialog(Context context, int theme, final MyDialogBtnClickCallBack callBack, String title,
			String msg, String btn0, String btn1) {
		super(context, theme);
		setContentView(R.layout.layout_mydialog);
		((TextView) findViewById(R.id.mydialog_tv_title)).setText(title);
		((TextView) findViewById(R.id.mydialog_tv_msg)).setText(msg);
		TextView tv_btn0 = (TextView) findViewById(R.id.mydialog_btn0);
		TextView tv_btn1 = (TextView) findViewById(R.id.mydialog_btn1);
		tv_btn0.setText(btn0);
		tv_btn1.setText(btn1);
		tv_btn0.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				callBack.bttonclick(0);
			}
		});
		tv_btn1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				callBack.bttonclick(1);
			}
		});
	}
}
