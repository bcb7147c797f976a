package com.allalix.button;

import android.content.Context;
import android.util.AttributeSet;

/** Button in the base YxButton colours. */
public class YxButtonA extends YxButton {

    public YxButtonA(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
