/*
 * A vertical frame for title bars. It holds a 44dp FrameLayout row with three horizontal slot
 * containers pinned to start, centre and end, with a divider line below it. Subclasses fill the
 * slots in their constructors through addBackIcon, addIcon and addText and then read their own
 * attributes. Only the three-argument constructor exists here, so subclasses supply the one- and
 * two-argument ones that layout inflation calls.
 */
package com.allalix.yxdnaui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Title bar frame: left, centre and right slots in a 44dp row, over a thin bottom line. Subclasses
 * put their views into the slots.
 */
public class YxBaseTitleBar extends LinearLayout {
    /**
     * Built from the bar's context for subclasses that inflate their own slot content.
     */
    protected final LayoutInflater inflater;
    protected final LinearLayout leftView;
    protected final LinearLayout centerView;
    protected final LinearLayout rightView;
    protected final View bottomView;

    public YxBaseTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical, so the row is added first and sits above the divider.
        setOrientation(VERTICAL);
        inflater = LayoutInflater.from(context);
        FrameLayout row = new FrameLayout(context);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        leftView = slot(row, Gravity.START | Gravity.CENTER_VERTICAL);
        // The centre slot is centred on the whole row width, whatever the widths of the side
        // slots, because the three slots overlap inside the FrameLayout.
        centerView = slot(row, Gravity.CENTER);
        rightView = slot(row, Gravity.END | Gravity.CENTER_VERTICAL);
        bottomView = new View(context);
        bottomView.setBackgroundColor(ContextCompat.getColor(context, R.color.c28));
        // The line's height comes from the T_line dimension resource and its colour from c28.
        addView(bottomView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.T_line)));
    }

    /**
     * Each slot wraps its width and fills the row's height. The FrameLayout gravity decides where
     * the slot sits in the row.
     */
    private LinearLayout slot(FrameLayout row, int gravity) {
        LinearLayout slot = new LinearLayout(getContext());
        // Vertically centres whatever is added to the slot.
        slot.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(slot, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return slot;
    }

    /**
     * The cast truncates instead of rounding. Example: 4dp at density 2.625 is 10.5 and becomes
     * 10, where YxDisplayUtil.dpToPx gives 11.
     */
    protected int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** A back icon in the left slot: a tap finishes the host activity. */
    protected ImageView addBackIcon() {
        ImageView icon = addIcon(leftView);
        icon.setImageResource(R.drawable.selector_back);
        icon.setOnClickListener(v -> {
            // If the bar was built with a wrapping context rather than the activity itself, this
            // check fails and the tap does nothing.
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
        return icon;
    }

    /**
     * Adds an icon with no image; callers set the picture and the click action. The
     * LinearLayout.LayoutParams match the slot's type.
     */
    protected ImageView addIcon(LinearLayout slot) {
        ImageView icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.CENTER);
        // The 14dp side padding widens the view, and with it the area that takes taps.
        icon.setPadding(dp(14), 0, dp(14), 0);
        slot.addView(icon, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return icon;
    }

    /**
     * Size is in sp, so it follows the user's font-scale setting. The text stays on one line.
     */
    protected TextView addText(LinearLayout slot, float sizeSp) {
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setTextColor(Color.BLACK);
        text.setSingleLine(true);
        text.setGravity(Gravity.CENTER);
        text.setPadding(dp(14), 0, dp(14), 0);
        slot.addView(text, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return text;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public LinearLayout getLeftView() {
        return leftView;
    }

    public LinearLayout getCenterView() {
        return centerView;
    }

    public LinearLayout getRightView() {
        return rightView;
    }

    public View getBottomView() {
        return bottomView;
    }
}
