/*
 * Converts density-independent pixels to whole pixels; dpToPx, dip2px and dipToPx each forward to
 * dp2px.
 */
package com.allalix.ui;

import android.content.Context;

public class YxDisplayUtil {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
        // density 2.625 is 26.25, plus 0.5 is 26.75, giving 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }
}
