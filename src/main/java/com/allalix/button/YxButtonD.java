package com.allalix.button;

import android.content.Context;
import android.util.AttributeSet;

/** Button in the base YxButton colours. */
public class YxButtonD extends YxButton {

    public YxButtonD(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
