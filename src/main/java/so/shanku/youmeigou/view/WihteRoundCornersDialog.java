/*
 * A themed dialog with a message and up to three stacked buttons; buttonCount decides whether the
 * second and third rows show. Each button reports its 1-based position plus the what value given
 * at construction, so one callback can serve several dialogs. Message and button texts are set
 * after construction through setMessagetext and setButtonText.
 */
package so.shanku.youmeigou.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import so.shanku.youmeigou.R;

/**
 * 白色圆角对话框：一段提示文字，下面竖排 1 到 3 个按钮。
 * 点击第 index 个按钮（从 1 开始）时回调 bttonclick(index, what)，what 为构造时传入的值。
 */
public class WihteRoundCornersDialog extends Dialog {

	public interface DialogCallBack {
		void bttonclick(int index, int what);

		void bttonclick(int tag);
	}

	private TextView tv_message;
	private TextView btn_one;
	private TextView btn_two;
	private TextView btn_three;

	public WihteRoundCornersDialog(Context context, int theme, int buttonCount,
			final DialogCallBack callBack, final int what) {
		super(context, theme);
		setContentView(R.layout.whiteroundcornersdialog);
		tv_message = (TextView) findViewById(R.id.white_dialog_message);
		btn_one = (TextView) findViewById(R.id.white_one_button);
		btn_two = (TextView) findViewById(R.id.white_two_button);
		btn_three = (TextView) findViewById(R.id.white_three_button);
		// 按钮个数决定显示哪几行
		findViewById(R.id.white_ll_two_button).setVisibility(buttonCount >= 2 ? View.VISIBLE : View.GONE);
		// A count below 2 hides both extra rows and one above 3 behaves like 3. The first button
		// row is never hidden here.
		findViewById(R.id.white_ll_three_button).setVisibility(buttonCount >= 3 ? View.VISIBLE : View.GONE);

		btn_one.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Taps only report; dismissing the dialog is left to the callback.
				callBack.bttonclick(1, what);
			}
		});
		btn_two.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				callBack.bttonclick(2, what);
			}
		});
		btn_three.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				callBack.bttonclick(3, what);
			}
		});
	}

	public void setMessagetext(String message) {
		tv_message.setText(message);
	}

	public void setButtonText(String one, String two, String three) {
		btn_one.setText(one);
		btn_two.setText(two);
		btn_three.setText(three);
	}
}
