/*
 * A ListView measured at the full height of all its rows, so an outer scroll container scrolls it
 * as one block.
 */
package so.shanku.youmeigou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 不滚动、按全部内容撑开高度的 ListView（放在 ScrollView 或列表项中）
 */
public class ListViewNoScroll extends ListView {
	public ListViewNoScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a very large size makes ListView add up every row's height instead of
		// fitting a viewport.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
