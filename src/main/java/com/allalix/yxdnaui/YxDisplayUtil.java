/*
 * Converts dp to pixels rounded to the nearest pixel: for example, 3dp at density 1.5 is 4.5, plus
 * 0.5 gives 5.
 */
package com.allalix.yxdnaui;

import android.content.Context;

public class YxDisplayUtil {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
