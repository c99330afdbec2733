// Stand-in for the daoge DanceWageTimer widget, which can't be had: a CountDownTimer that makes
// an amount "roll" up in a TextView, from 0.00 to the final value, formatted "0.00".
package com.daoge.widget;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.DecimalFormat;

public class DanceWageTimer extends CountDownTimer {
	private static final int MAX_TICKS = 20;

	private final long millisInFuture;
	private final TextView target;
	private final float value;
	private final DecimalFormat format = new DecimalFormat("0.00");

	public DanceWageTimer(long millisInFuture, long countDownInterval, TextView target, float value) {
		super(millisInFuture, countDownInterval);
		this.millisInFuture = Math.max(1, millisInFuture);
		this.target = target;
		this.value = value;
	}

	/**
	 * Run time for rolling up to target with step milliseconds per tick: one tick per whole unit
	 * of the amount, at least 1 and at most 20 ticks.
	 */
	public static long getTotalExecuteTime(float target, int step) {
		int ticks = (int) Math.min(MAX_TICKS, Math.max(1, Math.ceil(Math.abs(target))));
		return (long) ticks * step;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		float part = (millisInFuture - millisUntilFinished) / (float) millisInFuture;
		target.setText(format.format(value * Math.max(0f, Math.min(1f, part))));
	}

	/** Stops the timer and shows the final amount; callers also call it to stop an old timer. */
	@Override
	public void onFinish() {
		cancel();
		target.setText(format.format(value));
	}
}
