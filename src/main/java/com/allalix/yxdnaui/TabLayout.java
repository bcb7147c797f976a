package com.allalix.yxdnaui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The support library's tab layout under the project's name.
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
