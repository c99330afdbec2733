// Stand-in for the aym view library's FixGridLayout, which can't be had: a ViewGroup that puts
// its children in fixed cells of mCellWidth x mCellHeight, left to right, wrapping into new rows.
// Each child is measured no larger than a cell and centred in it.
package aym.view.gridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FixGridLayout extends ViewGroup {
	private int mCellWidth = 1;
	private int mCellHeight = 1;

	public FixGridLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setmCellWidth(int w) {
		mCellWidth = Math.max(1, w);
		requestLayout();
	}

	public void setmCellHeight(int h) {
		mCellHeight = Math.max(1, h);
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int childW = MeasureSpec.makeMeasureSpec(mCellWidth, MeasureSpec.AT_MOST);
		int childH = MeasureSpec.makeMeasureSpec(mCellHeight, MeasureSpec.AT_MOST);
		int shown = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				child.measure(childW, childH);
				shown++;
			}
		}
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? shown * mCellWidth : MeasureSpec.getSize(widthMeasureSpec);
		int rows = (shown + columns(width) - 1) / columns(width);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(rows * mCellHeight, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int cols = columns(r - l);
		int cell = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int left = (cell % cols) * mCellWidth + (mCellWidth - child.getMeasuredWidth()) / 2;
			int top = (cell / cols) * mCellHeight + (mCellHeight - child.getMeasuredHeight()) / 2;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			cell++;
		}
	}

	/** Whole cells that fit across width, at least one. */
	private int columns(int width) {
		return Math.max(1, width / mCellWidth);
	}
}
