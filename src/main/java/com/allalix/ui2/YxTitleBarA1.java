/*
 * A title bar view that subclasses YxTitleBarA unchanged; each shorter constructor fills in null
 * attributes and style 0 before the parent is called.
 */
package com.allalix.ui2;

import android.content.Context;
import android.util.AttributeSet;

/** Back icon and title: the right icon stays empty. */
public class YxTitleBarA1 extends YxTitleBarA {

    public YxTitleBarA1(Context context) {
        this(context, null);
    }

    public YxTitleBarA1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxTitleBarA1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
