package com.allalix.button;

import android.content.Context;
import android.util.AttributeSet;

/** Button in the base YxButton colours. */
public class YxButtonAB extends YxButton {

    public YxButtonAB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
