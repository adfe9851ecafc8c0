/*
 * Converts dp values to pixels using the screen density.
 */
package com.elrara.libs.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DensityUtil {

	public static int dip2px(Context context, float dp) {
		Resources resources = context.getResources();
		DisplayMetrics metrics = resources.getDisplayMetrics();
		// Adding 0.5 rounds positive results: 3 dp at density 1.5 is 4.5, and 5 after rounding.
		return (int) (dp * metrics.density + 0.5F);
	}
}
