package com.allalix.ui;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Multi-line text view that always shows its full text.
 */
public class MultiFullTextView extends AppCompatTextView {

    public MultiFullTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(false);
    }
}
