/*
 * A title bar with a back icon, a YxSwitchButton in the centre and an empty icon on the right. The
 * switch's two words are read from the title bar's own layout attributes under the YxSwitchButton
 * styleable, so one layout tag sets both the bar and the switch. The shorter constructors pass a
 * null attribute set and a zero default style to the full one.
 */
package com.allalix.yxdnaui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

/** Back icon, a two-way switch in the middle (its words: asb_left_text, asb_right_text), and an icon on the right. */
public class YxTitleBar4a extends YxBaseTitleBar {
    private final ImageView leftIconView;
    private final YxSwitchButton yxSwitchButton;
    private final ImageView rightIconView;

    public YxTitleBar4a(Context context) {
        this(context, null);
    }

    public YxTitleBar4a(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxTitleBar4a(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftIconView = addBackIcon();
        // Built in code rather than inflated, so its words must be copied from this bar's
        // attributes below.
        yxSwitchButton = new YxSwitchButton(context);
        TypedArray words = context.obtainStyledAttributes(attrs, R.styleable.YxSwitchButton);
        // Each word is set only when the layout gives it, so without the attribute the switch
        // keeps the text it has from its own constructor.
        if (words.hasValue(R.styleable.YxSwitchButton_asb_left_text)) yxSwitchButton.setLeftPartText(words.getString(R.styleable.YxSwitchButton_asb_left_text));
        if (words.hasValue(R.styleable.YxSwitchButton_asb_right_text)) yxSwitchButton.setRightPartText(words.getString(R.styleable.YxSwitchButton_asb_right_text));
        words.recycle();
        // Added without layout params, so the horizontal slot gives it default wrap-content
        // sizing.
        centerView.addView(yxSwitchButton);
        rightIconView = addIcon(rightView);
    }

    public ImageView getLeftIconView() {
        return leftIconView;
    }

    public YxSwitchButton getYxSwitchButton() {
        return yxSwitchButton;
    }

    public ImageView getRightIconView() {
        return rightIconView;
    }
}
