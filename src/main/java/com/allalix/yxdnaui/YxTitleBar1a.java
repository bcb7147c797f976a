package com.allalix.yxdnaui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

/** Back icon, title, and an icon on the right. */
public class YxTitleBar1a extends YxBaseTitleBar {
    private final ImageView leftIconView;
    private final TextView titleView;
    private final ImageView rightIconView;

    public YxTitleBar1a(Context context) {
        this(context, null);
    }

    public YxTitleBar1a(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxTitleBar1a(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftIconView = addBackIcon();
        titleView = addText(centerView, 17);
        rightIconView = addIcon(rightView);
    }

    public ImageView getLeftIconView() {
        return leftIconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getRightIconView() {
        return rightIconView;
    }
}
