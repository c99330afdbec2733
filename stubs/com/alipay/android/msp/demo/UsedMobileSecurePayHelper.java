// Billing stand-in for the Alipay payment helper, which can't be had. It never takes money and
// never reports a payment as made: play() always answers "not paid" through the callback, on the
// UI thread.
package com.alipay.android.msp.demo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class UsedMobileSecurePayHelper {
	/** The result text given with every answer. */
	private static final String NOT_PAID =
			"Payment not made: no payment service is available in this build, so nothing was charged.";

	public interface IPayCallBack {
		void payed(boolean isOK, String result);
	}

	/** activity is accepted for the callers' sake; the stand-in needs nothing from it. */
	public UsedMobileSecurePayHelper(Activity activity) {
	}

	/** Answers payed(false, ...) on the UI thread, whatever the order. */
	public void play(String orderNum, String subject, double money, final IPayCallBack callBack) {
		new Handler(Looper.getMainLooper()).post(() -> callBack.payed(false, NOT_PAID));
	}
}
