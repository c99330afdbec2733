/*
 * Adds two edge tests that PullToRefreshLayout calls during moves to decide whether a pull may
 * begin. An empty list allows both.
 */
package so.shanku.youmeigou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 放在PullToRefreshLayout中的分页列表：告诉外层何时可以下拉（在顶部）或上拉（在底部）
 */
public class PullableListView extends MyLoadMoreListView {

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 列表为空或第一项完整显示在顶部时可下拉 */
	public boolean canPullDown() {
		if (getCount() == 0) {
			return true;
		}
		View first = getChildAt(0);
		// The first row must be on screen with its top at or below the list's top edge, so a
		// partly scrolled-off first row blocks pulling down.
		return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0;
	}

	/** 列表为空或最后一项完整显示在底部时可上拉 */
	public boolean canPullUp() {
		if (getCount() == 0) {
			return true;
		}
		// Only visible rows are children, so the child index is the last position minus the first
		// visible one.
		View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
		return getLastVisiblePosition() == getCount() - 1 && last != null
				&& last.getBottom() <= getMeasuredHeight();
	}
}
