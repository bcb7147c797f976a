/*
 * Builds a pill-shaped button entirely in its constructor: the colour, stroke and size getters
 * feed a three-state background drawable and a matching text colour list. Subclasses change a
 * style only by overriding getters. Because the getters run inside the superclass constructor, an
 * override must not rely on the subclass's own fields, which are not yet initialised then.
 */
package com.allalix.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.allalix.yxdnaui.R;

/**
 * Rounded button whose fill, text and border colours for the normal, pressed and disabled states
 * come from the getters below; subclasses override them to make each button style.
 */
public class YxButton extends AppCompatButton {

    public YxButton(Context context) {
        this(context, null);
    }

    public YxButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        // Removing the state list animator leaves the drawable states as the only visible press
        // feedback.
        setStateListAnimator(null);
        // the word keeps clear of the pill's rounded ends and its outline
        float dp = getResources().getDisplayMetrics().density;
        // Insets are in dp, e.g. density 2 gives 24 px left and right and 8 px top and bottom.
        setPadding((int) (12 * dp), (int) (4 * dp), (int) (12 * dp), (int) (4 * dp));
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so disabled is added first to
        // win over pressed, and the empty set last acts as the default.
        background.addState(new int[]{-android.R.attr.state_enabled}, shape(getSolidDisableColor(), getStrokeColor(), getStrokeWidth()));
        background.addState(new int[]{android.R.attr.state_pressed}, shape(getSolidPressedColor(), getStrokePressedColor(), getStrokePressedWidth()));
        background.addState(new int[]{}, shape(getSolidcolor(), getStrokeColor(), getStrokeWidth()));
        setBackground(background);
        // Same order as the background, so disabled text wins over pressed text.
        setTextColor(new ColorStateList(
                new int[][]{{-android.R.attr.state_enabled}, {android.R.attr.state_pressed}, {}},
                new int[]{getTextDisableColor(), getTextPressedColor(), getTextcolor()}));
        // Only a positive size is applied, as raw pixels; 0 leaves the layout's size untouched.
        if (getTextsize() > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextsize());
        }
    }

    private GradientDrawable shape(int fill, int stroke, int strokeWidth) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(fill);
        // For any button under 200 dp tall this radius exceeds half the height, giving fully
        // rounded ends.
        shape.setCornerRadius(100 * getResources().getDisplayMetrics().density);
        // A zero width draws no outline, so the stroke colour is then ignored.
        if (strokeWidth > 0) {
            shape.setStroke(strokeWidth, stroke);
        }
        return shape;
    }

    /** Number of a preset style; 0 means the colours come from the getters. */
    public int getStyle() {
        return 0;
    }

    public int getSolidcolor() {
        return ContextCompat.getColor(getContext(), R.color.r25);
    }

    public int getSolidPressedColor() {
        return ContextCompat.getColor(getContext(), R.color.r25);
    }

    public int getSolidDisableColor() {
        return ContextCompat.getColor(getContext(), R.color.c28);
    }

    public int getTextcolor() {
        return ContextCompat.getColor(getContext(), R.color.c01);
    }

    public int getTextPressedColor() {
        // Defaults to the normal colour, so overriding getTextcolor alone changes both states.
        return getTextcolor();
    }

    public int getTextDisableColor() {
        return ContextCompat.getColor(getContext(), R.color.c01);
    }

    public int getStrokeColor() {
        // 0 is fully transparent, and with width 0 no stroke is drawn.
        return 0;
    }

    public int getStrokePressedColor() {
        return getStrokeColor();
    }

    public int getStrokeWidth() {
        return 0;
    }

    public int getStrokePressedWidth() {
        return getStrokeWidth();
    }

    /** Text size in pixels; 0 keeps the size from the layout. */
    public float getTextsize() {
        return 0;
    }
}
