package com.allalix.yxdnaui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

/** Back icon and title. */
public class YxTitleBar1b extends YxBaseTitleBar {
    private final ImageView leftIconView;
    private final TextView titleView;

    public YxTitleBar1b(Context context) {
        this(context, null);
    }

    public YxTitleBar1b(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxTitleBar1b(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftIconView = addBackIcon();
        titleView = addText(centerView, 17);
    }

    public ImageView getLeftIconView() {
        return leftIconView;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
