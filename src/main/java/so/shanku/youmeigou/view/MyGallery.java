/*
 * A Gallery whose fling always moves exactly one item, by simulating a D-pad key press in the
 * fling's direction instead of using velocity.
 */
package so.shanku.youmeigou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 首页广告栏：一次滑动只翻一张图
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// 不按速度滑过多张，只向滑动方向移动一张
		if (e1 != null && e2 != null && e2.getX() > e1.getX()) {
			// A rightward finger move shows the previous item. If either event is null, the code
			// falls through to the next item.
			onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
		} else {
			onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
		}
		return true;
	}
}
