/*
 * Converts dp to pixels by system density, rounded: 10dp at density 1.5 gives 15.
 */
package com.quabeto.shoppingguide.util.common;

import android.content.res.Resources;

public class DensityUtil {
    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
