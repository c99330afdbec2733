/*
 * A GridViewNoScroll under another name, so it inherits the full-content-height measuring.
 */
package so.shanku.youmeigou.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 产品参数表格：按全部内容撑开高度的 GridView
 */
public class ProductInfoParamsGrid extends GridViewNoScroll {
	public ProductInfoParamsGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
