package com.allalix.ui2;

import android.content.Context;
import android.util.AttributeSet;

/** Back icon, title, and a text action on the right. */
public class YxTitleBarB extends com.allalix.yxdnaui.YxTitleBar3a {

    public YxTitleBarB(Context context) {
        this(context, null);
    }

    public YxTitleBarB(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxTitleBarB(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
