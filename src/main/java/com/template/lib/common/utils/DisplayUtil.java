/*
 * Converts dp to px with the system display density, rounded to the nearest pixel; the int and
 * dip2px overloads all end in the float dp2px.
 */
package com.template.lib.common.utils;

import android.content.res.Resources;

/**
 * dp to px with the display's density.
 */
public class DisplayUtil {

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds: 10 dp at density 2.75 is 27.5, which gives 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dip2px(float dp) {
        return dp2px(dp);
    }

    public static int dip2px(int dp) {
        return dp2px((float) dp);
    }
}
