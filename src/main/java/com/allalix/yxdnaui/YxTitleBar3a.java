/*
 * A title bar with a back icon, a 17sp title in the centre and a 14sp text on the right. It reads
 * the titleBar3a attributes for its starting words. The shorter constructors pass a null attribute
 * set and a zero default style to the full one.
 */
package com.allalix.yxdnaui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

/** Back icon, title and a text action on the right (titleBar3a_title, titleBar3a_rightTitle; the code's setText replaces them). */
public class YxTitleBar3a extends YxBaseTitleBar {
    private final ImageView leftIconView;
    private final TextView titleView;
    private final TextView rightTitleView;

    public YxTitleBar3a(Context context) {
        this(context, null);
    }

    public YxTitleBar3a(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxTitleBar3a(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftIconView = addBackIcon();
        titleView = addText(centerView, 17);
        // The right text has no click listener here; callers attach one through getRightTitleView.
        rightTitleView = addText(rightView, 14);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YxTitleBar3a);
        titleView.setText(a.getString(R.styleable.YxTitleBar3a_titleBar3a_title));
        // A missing attribute gives null, which leaves the right text blank.
        rightTitleView.setText(a.getString(R.styleable.YxTitleBar3a_titleBar3a_rightTitle));
        // Both reads happen before this recycle; the array is not usable afterwards.
        a.recycle();
    }

    public ImageView getLeftIconView() {
        return leftIconView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getRightTitleView() {
        return rightTitleView;
    }
}
