// Stand-in for the Gensee SDK's MyTextViewEx (not served by any registry): shows the rich text as HTML.
package com.gensee.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextViewEx extends TextView {
    public MyTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String text) {
        setText(Html.fromHtml(text));
    }
}
