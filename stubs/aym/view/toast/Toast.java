// Stand-in for the aym view library's Toast helper, which can't be had: the static makeText
// hands over to android.widget.Toast, and an instance bound to a Context shows short toasts
// from a string resource or a text (null shows as empty).
package aym.view.toast;

import android.content.Context;

public class Toast {
	private final Context context;

	public Toast(Context context) {
		this.context = context;
	}

	public static android.widget.Toast makeText(Context context, String text, int duration) {
		return android.widget.Toast.makeText(context, text == null ? "" : text, duration);
	}

	public void showToast(int resId) {
		showToast(context.getString(resId));
	}

	public void showToast(String text) {
		makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
	}
}
