package com.allalix.ui2;

import android.content.Context;
import android.util.AttributeSet;

/** Back icon, title, and a text action on the right. */
public class YxTitleBarB1 extends YxTitleBarB {

    public YxTitleBarB1(Context context) {
        this(context, null);
    }

    public YxTitleBarB1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxTitleBarB1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
