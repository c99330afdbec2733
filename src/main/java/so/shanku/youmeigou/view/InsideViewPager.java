/*
 * A ViewPager that asks its parent not to intercept from touch-down onward. It hands the gesture
 * back once a move is more vertical than horizontal, or when the gesture ends.
 */
package so.shanku.youmeigou.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放在可竖向滚动的父视图中的ViewPager：横向拖动时不让父视图拦截触摸
 */
public class InsideViewPager extends ViewPager {
	private float downX, downY;

	public InsideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// 竖向为主时交还父视图滚动
			if (Math.abs(ev.getY() - downY) > Math.abs(ev.getX() - downX)) {
				// Travel is measured from the down point, so 5 px across and 12 px down releases
				// the parent. Once released, the parent is not blocked again until the next down.
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
