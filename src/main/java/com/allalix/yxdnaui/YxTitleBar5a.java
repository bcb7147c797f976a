package com.allalix.yxdnaui;

import android.content.Context;
import android.util.AttributeSet;

/** Back icon, title, and a text and an icon on the right: the YxTitleBar5 layout. */
public class YxTitleBar5a extends YxTitleBar5 {

    public YxTitleBar5a(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
