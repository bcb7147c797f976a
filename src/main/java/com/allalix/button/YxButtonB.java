package com.allalix.button;

import android.content.Context;
import android.util.AttributeSet;

/** Button in the base YxButton colours. */
public class YxButtonB extends YxButton {

    public YxButtonB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
