/*
 * A title bar with a back icon on the left, a 17sp title in the centre and an empty icon on the
 * right for the caller to fill. Its one- and two-argument constructors pass a null attribute set
 * and a zero default style down to the three-argument one. That constructor fills the slots and
 * then reads the title attribute.
 */
package com.allalix.yxdnaui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

/** Back icon, title (titleBar1a_title; the code's getTitleView().setText replaces it), and an icon on the right. */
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
        // With null attrs the array holds no values, getString returns null, and the title starts
        // empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YxTitleBar1a);
        titleView.setText(a.getString(R.styleable.YxTitleBar1a_titleBar1a_title));
        // Recycling returns the TypedArray for reuse, so it must not be read after this.
        a.recycle();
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
