package cn.szg.library.util;

import android.content.Context;

/**
 * Stand-in for DensityUtil of the maker's helper library cn.szg.library (see stubs/README): dp to
 * pixels and the screen's size in pixels.
 */
public class DensityUtil {

	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
