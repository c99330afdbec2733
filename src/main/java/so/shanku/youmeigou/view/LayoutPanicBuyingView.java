/*
 * A countdown label that inflates its layout, takes the remaining seconds, and stores an absolute
 * end time on the elapsed-realtime clock. A Runnable posted to the view itself redraws it once a
 * second. The pending tick is removed before each restart and on detach, and resumed on attach, so
 * restarting never stacks ticks.
 */
package so.shanku.youmeigou.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import so.shanku.youmeigou.R;

/**
 * 抢购商品的倒计时（layout_panic_buying_product）：setTime传入剩余秒数，每秒刷新一次
 */
public class LayoutPanicBuyingView extends LinearLayout {
	private TextView tvTime;
	/** 结束时刻（SystemClock.elapsedRealtime） */
	private long endTime;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			showTime();
		}
	};

	public LayoutPanicBuyingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.layout_panic_buying_product, this);
		tvTime = (TextView) findViewById(R.id.l_p_b_p_tv_time);
	}

	/**
	 * 设置剩余时间并开始倒计时；列表条目复用时重新设置会重新计时
	 * 
	 * @param EventLimitTime
	 *            剩余秒数
	 */
	public void setTime(int EventLimitTime) {
		removeCallbacks(tick);
		// elapsedRealtime is unaffected by wall-clock changes and counts through sleep, so the
		// deadline holds if the user edits the clock. The 1000L forces long arithmetic.
		endTime = SystemClock.elapsedRealtime() + EventLimitTime * 1000L;
		showTime();
	}

	private void showTime() {
		// Integer division floors the seconds: 90061 s left shows 1 day plus 01:01:01. At zero or
		// below it shows the ended text and posts no further tick.
		long left = (endTime - SystemClock.elapsedRealtime()) / 1000;
		if (left <= 0) {
			tvTime.setText("已结束");
			return;
		}
		long day = left / 86400;
		long hour = left % 86400 / 3600;
		long minute = left % 3600 / 60;
		long second = left % 60;
		String time = String.format("%02d:%02d:%02d", hour, minute, second);
		tvTime.setText(day > 0 ? day + "天" + time : time);
		postDelayed(tick, 1000);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		removeCallbacks(tick);
		// endTime stays 0 until setTime runs, so a view attached before any time is set shows
		// nothing and does not tick.
		if (endTime > 0) {
			showTime();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(tick);
		super.onDetachedFromWindow();
	}
}
