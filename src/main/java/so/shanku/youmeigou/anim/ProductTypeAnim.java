/*
 * Animates the layout width of a LinearLayout between two fixed values. The constructor sets the
 * view to showWidth at once. toShow and toHide each start a 300 ms ValueAnimator from the current
 * width to the target, writing every frame into the same LayoutParams and requesting layout.
 */
package so.shanku.youmeigou.anim;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 类目菜单的收缩动画：逐步改变 layoutParams.width。
 * 展开为整屏宽，收起为三分之一屏宽（页面以宽度小于屏宽-1 判断为收起）
 */
public class ProductTypeAnim {
	private static final long DURATION = 300;

	private LinearLayout view;
	private int showWidth;
	private int hideWidth;
	private ValueAnimator animator;

	protected ProductTypeAnim(LinearLayout view, int showWidth, int hideWidth) {
		this.view = view;
		this.showWidth = showWidth;
		this.hideWidth = hideWidth;
		// The view starts expanded, so the first toHide animates from showWidth down.
		view.getLayoutParams().width = showWidth;
		view.requestLayout();
	}

	public static ProductTypeAnim init(LinearLayout view) {
		int width = screenWidth(view.getContext());
		// On a 1080-pixel screen: shown 1080, hidden 1080 / 3 = 360; integer division drops any
		// remainder.
		return new ProductTypeAnim(view, width, width / 3);
	}

	/** 屏幕宽度（与页面里的判断用同一个值） */
	protected static int screenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		return wm.getDefaultDisplay().getWidth();
	}

	/** 展开 */
	public void toShow() {
		animTo(showWidth);
	}

	/** 收起 */
	public void toHide() {
		animTo(hideWidth);
	}

	private void animTo(int width) {
		// Cancelling first means a new call starts from whatever width the previous animation
		// reached, so quick toggles never run two animators on lp.width.
		if (animator != null) {
			animator.cancel();
		}
		final ViewGroup.LayoutParams lp = view.getLayoutParams();
		animator = ValueAnimator.ofInt(lp.width, width);
		animator.setDuration(DURATION);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				lp.width = (Integer) animation.getAnimatedValue();
				view.requestLayout();
			}
		});
		animator.start();
	}
}
