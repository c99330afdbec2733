// Stand-in for the aym view library's loading indicator, which can't be had: a modal spinner
// dialog over an Activity. show() while showing does nothing; dismiss() while hidden does nothing.
package aym.view.toast;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingToast {
	private final Activity activity;
	private ProgressDialog dialog;

	public LoadingToast(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		if (activity.isFinishing() || activity.isDestroyed()) {
			return;
		}
		if (dialog == null) {
			dialog = new ProgressDialog(activity);
			dialog.setIndeterminate(true);
			dialog.setCanceledOnTouchOutside(false);
		}
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
