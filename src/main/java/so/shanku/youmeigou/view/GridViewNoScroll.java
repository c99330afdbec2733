/*
 * A GridView that measures itself at the height of all its rows, so an outer scroll container
 * scrolls it as one block.
 */
package so.shanku.youmeigou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 不滚动、按全部内容撑开高度的 GridView（放在 ScrollView 或列表项中）
 */
public class GridViewNoScroll extends GridView {
	public GridViewNoScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a very large size makes GridView size itself to its whole content instead
		// of a viewport.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
