/*
 * A title bar view that adds nothing to YxTitleBar1a; its three constructors chain down to the
 * three-argument one, passing null attributes and style 0.
 */
package com.allalix.ui2;

import android.content.Context;
import android.util.AttributeSet;

/** Back icon, title, and an icon on the right. */
public class YxTitleBarA extends com.allalix.yxdnaui.YxTitleBar1a {

    public YxTitleBarA(Context context) {
        this(context, null);
    }

    public YxTitleBarA(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxTitleBarA(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
