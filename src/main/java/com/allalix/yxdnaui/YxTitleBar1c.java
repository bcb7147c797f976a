package com.allalix.yxdnaui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

/** Title and a close icon on the right; the caller decides what the icon does. */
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
        rightIconView.setImageResource(R.drawable.selector_back);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getRightIconView() {
        return rightIconView;
    }
}
