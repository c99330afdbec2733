/*
 * A variant of ProductTypeAnim whose init uses two thirds of the screen width as the shown width
 * and one third as the hidden width.
 */
package so.shanku.youmeigou.anim;

import android.widget.LinearLayout;

/**
 * 三级类目面板的收缩动画：展开为三分之二屏宽，收起为三分之一屏宽
 * （页面以宽度不大于屏宽/3+2 判断为收起）
 */
public class ProductType1Anim extends ProductTypeAnim {

	private ProductType1Anim(LinearLayout view, int showWidth, int hideWidth) {
		super(view, showWidth, hideWidth);
	}

	public static ProductType1Anim init(LinearLayout view) {
		int width = screenWidth(view.getContext());
		// On a 1080-pixel-wide screen this gives 720 shown and 360 hidden.
		return new ProductType1Anim(view, width * 2 / 3, width / 3);
	}
}
