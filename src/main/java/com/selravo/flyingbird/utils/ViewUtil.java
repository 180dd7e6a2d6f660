/*
 * Reads the screen size and dimension resources in pixels from the context's resources;
 * getDimensionPixelSize rounds a dimension to whole pixels.
 */
package com.selravo.flyingbird.utils;

import android.content.Context;

/**
 * Screen size and dimen resources in pixels.
 */
public class ViewUtil {

	public static int getScreenWidth(Context ctx) {
		return ctx.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context ctx) {
		return ctx.getResources().getDisplayMetrics().heightPixels;
	}

	public static int dipResourceToPx(Context ctx, int id) {
		return ctx.getResources().getDimensionPixelSize(id);
	}
}
