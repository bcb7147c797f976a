package com.allalix.utils;

import android.content.Context;
import android.util.TypedValue;

public class AttrUtils {

    /** The resource id the theme gives attr, or 0. */
    public static int getResourceId(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.resourceId : 0;
    }
}
