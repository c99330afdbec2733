/*
 * A row of star TextViews from an inflated layout: the first startNum stars take the main color
 * and the rest are gray. At construction each child gets a click listener that sets its 1-based
 * position as the score, but the click only takes effect while openChange is true. Every child is
 * cast to TextView, so the layout must contain only TextViews.
 */
package so.shanku.youmeigou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import so.shanku.youmeigou.R;

/**
 * 评分星星（layout_product_comment_start 的五颗星）：前 startNum 颗点亮；
 * setOpenChange(true) 后点第 n 颗星即评 n 分
 */
public class LayoutProductCommentStartView extends LinearLayout {
	/** 大星星的字号（sp） */
	private static final int BIG_STAR_SIZE = 32;

	private int startNum;
	private boolean openChange;

	public LayoutProductCommentStartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		View.inflate(context, R.layout.layout_product_comment_start, this);
		for (int i = 0; i < getChildCount(); i++) {
			// Each listener captures its own 1-based position, so tapping the third child sets the
			// score to 3.
			final int num = i + 1;
			getChildAt(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (openChange) {
						setStartNum(num);
					}
				}
			});
		}
		setStartNum(0);
	}

	/** 使用大号星星 */
	public void setbigStar() {
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_SP, BIG_STAR_SIZE);
		}
	}

	/** 设置点亮的星星数 */
	public void setStartNum(int startNum) {
		this.startNum = startNum;
		// The value is stored as given: anything above the child count lights every star, and 0 or
		// below lights none.
		for (int i = 0; i < getChildCount(); i++) {
			((TextView) getChildAt(i)).setTextColor(getResources().getColor(
					i < startNum ? R.color.AppMainColor : R.color.user_textcolorgray));
		}
	}

	/** 是否允许点击星星改分 */
	public void setOpenChange(boolean openChange) {
		this.openChange = openChange;
	}

	public int getStartNum() {
		return startNum;
	}
}
