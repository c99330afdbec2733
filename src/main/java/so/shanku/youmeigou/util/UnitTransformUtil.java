/*
 * Converts between dp and px using the screen density, and derives image heights from a width by
 * fixed aspect ratios. The height methods hold no state, so any instance gives the same result.
 */
package so.shanku.youmeigou.util;

import android.content.Context;

/**
 * 尺寸换算：dp 与 px 互换，以及按屏幕宽度算出各类图片的高度
 */
public class UnitTransformUtil {

	public static int px2dip(Context context, int px) {
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 45 px at
		// density 3.0 gives 15.5, which becomes 15.
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 旧首页广告区（宽:高 = 2:1） */
	public float getAdvertistHeight(float width) {
		return width / 2;
	}

	/** 首页轮播图（宽:高 = 5:2） */
	public int getIndexBannerHeight1(int width) {
		return width * 2 / 5;
	}

	/** 首页今日推荐图块（宽:高 = 2:1） */
	public int getIndexHeight1(int width) {
		return width / 2;
	}

	/** 旧首页轮播图（宽:高 = 5:2） */
	public int getHeight1(int width) {
		return width * 2 / 5;
	}

	/** 首页专区大图（宽:高 = 3:1） */
	public int getIndexAdvanceHeightInt(int width) {
		return width / 3;
	}
}
