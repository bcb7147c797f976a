/*
 * A title bar with a back icon, a 17sp centre title that can carry a drawable on its right, and a
 * 14sp text on the right. Its starting words come from the shared YxTitleBar attributes, not from
 * a styleable of its own. getTitleView and getCenterTextView return the same view.
 */
package com.allalix.yxdnaui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

/** Back icon, a title with an optional arrow on its right, and a text action on the right. */
public class YxTitleBar2a extends YxBaseTitleBar {
    private final ImageView leftIconView;
    private final TextView centerTextView;
    private final TextView rightTitleView;

    public YxTitleBar2a(Context context) {
        this(context, null);
    }

    public YxTitleBar2a(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxTitleBar2a(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftIconView = addBackIcon();
        centerTextView = addText(centerView, 17);
        // Leaves 4dp between the title text and the drawable set by setTitleDrawableRight.
        centerTextView.setCompoundDrawablePadding(dp(4));
        rightTitleView = addText(rightView, 14);
        // the default title and right word from the layout, as YxTitleBar takes them
        TypedArray words = context.obtainStyledAttributes(attrs, R.styleable.YxTitleBar);
        // getText, unlike getString, keeps any styling spans in the attribute's text. A missing
        // attribute gives null and an empty title.
        setTitle(words.getText(R.styleable.YxTitleBar_barTitle));
        rightTitleView.setText(words.getText(R.styleable.YxTitleBar_rightText));
        words.recycle();
    }

    public void setTitle(CharSequence title) {
        centerTextView.setText(title);
    }

    /**
     * Passing 0 removes the drawable. The call also clears any left, top or bottom drawables on
     * the title, and the drawable is drawn at its intrinsic size.
     */
    public void setTitleDrawableRight(int resId) {
        centerTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    public ImageView getLeftIconView() {
        return leftIconView;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    /**
     * Same view as getCenterTextView.
     */
    public TextView getTitleView() {
        return centerTextView;
    }

    public TextView getRightTitleView() {
        return rightTitleView;
    }
}
