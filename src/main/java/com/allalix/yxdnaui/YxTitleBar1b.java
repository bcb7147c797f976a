/*
 * A title bar with a back icon on the left and a 17sp title in the centre, with the right slot
 * left empty. The shorter constructors pass a null attribute set and a zero default style to the
 * full one, which fills the slots and then reads the title.
 */
package com.allalix.yxdnaui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

/** Back icon and title (titleBar1b_title; the code's getTitleView().setText replaces it). */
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
        // A layout without titleBar1b_title gives null here, which leaves the title blank.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.YxTitleBar1b);
        titleView.setText(a.getString(R.styleable.YxTitleBar1b_titleBar1b_title));
        // The array cannot be read after recycling.
        a.recycle();
    }

    public ImageView getLeftIconView() {
        return leftIconView;
    }

    public TextView getTitleView() {
        return titleView;
    }
}
