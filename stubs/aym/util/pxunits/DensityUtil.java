// Stand-in for the aym utility library's density helper, which can't be had: converts pixels
// to density-independent pixels for the screen of a Context.
package aym.util.pxunits;

import android.content.Context;

public final class DensityUtil {

	private DensityUtil() {
	}

	public static int px2dip(Context context, int px) {
		float density = context.getResources().getDisplayMetrics().density;
		return (int) (px / density + 0.5f);
	}
}
