/*
 * A title bar with no back icon: a 17sp title in the centre and a close icon on the right. The
 * close icon gets no click listener here, so the caller must attach one through getRightIconView.
 * The shorter constructors pass a null attribute set and a zero default style to the full one.
 */
package com.allalix.yxdnaui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

/** Title (titleBar1c_title) and a close icon on the right; the caller decides what the icon does. */
public class YxTitleBar1c extends YxBaseTitleBar {
    private final TextView titleView;
    private final ImageView rightIconView;

    public YxTitleBar1c(Context context) {
        this(context, null);
    }

    public YxTitleBar1c(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxTitleBar1c(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        titleView = addText(centerView, 17);
        rightIconView = addIcon(rightView);
        // Only the picture is set; until a listener is added, tapping the icon does nothing.
        rightIconView.setImageResource(R.drawable.nav_button_add_close);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YxTitleBar1c);
        // A missing titleBar1c_title yields null, so the title starts blank.
        titleView.setText(a.getString(R.styleable.YxTitleBar1c_titleBar1c_title));
        a.recycle();
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getRightIconView() {
        return rightIconView;
    }
}
