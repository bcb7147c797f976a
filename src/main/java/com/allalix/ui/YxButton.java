/*
 * AppCompatButton under the project's name with no added behaviour; each constructor passes its
 * arguments straight to the parent, so layouts can declare it.
 */
package com.allalix.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

public class YxButton extends AppCompatButton {

    public YxButton(Context context) {
        super(context);
    }

    public YxButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YxButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
