package com.allalix.ui2;

import android.content.Context;
import android.util.AttributeSet;

/** Back icon and a title with an arrow on its right. */
public class YxTitleBarH extends com.allalix.yxdnaui.YxTitleBar2a {

    public YxTitleBarH(Context context) {
        this(context, null);
    }

    public YxTitleBarH(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxTitleBarH(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
