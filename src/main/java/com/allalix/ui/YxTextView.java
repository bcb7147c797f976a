/*
 * Extends the platform TextView so a layout or caller can pick a preset text look by number
 * instead of setting size, color and spacing one by one. The attribute constructor reads a custom
 * textType (100 for single line, which is also the default, or 101 for multi line). It then passes
 * the matching style number to setSingleTextStyle or setMutiTextStyle, which map each number to a
 * style resource applied with setTextAppearance; several multi-line numbers also add extra line
 * spacing. The public int constants and the two IntDef annotations give Java callers the same
 * numbers the XML attributes use.
 */
package com.allalix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds no fields of its own; every setting lives in the TextView state, so each later setter call
 * overwrites what an earlier one left.
 */
public class YxTextView extends TextView {

    /**
     * Each SINGLE_STYLE value equals the suffix of the SingleTextStyle resource that
     * setSingleTextStyle applies, so 46 selects SingleTextStyle_46. These numbers are also the
     * values written in layout XML, so renumbering one silently breaks layouts that still pass the
     * old number.
     */
    public static final int SINGLE_STYLE_46 = 46;
    public static final int SINGLE_STYLE_47 = 47;
    public static final int SINGLE_STYLE_48 = 48;
    public static final int SINGLE_STYLE_49 = 49;
    /**
     * Follows 41 to 49 in name only; as a number 410 is far above every other value, which is
     * harmless because values are matched exactly and never compared as a range.
     */
    public static final int SINGLE_STYLE_410 = 410;
    public static final int SINGLE_STYLE_51 = 51;
    public static final int SINGLE_STYLE_52 = 52;
    public static final int SINGLE_STYLE_53 = 53;
    public static final int SINGLE_STYLE_54 = 54;
    public static final int SINGLE_STYLE_61 = 61;
    public static final int SINGLE_STYLE_62 = 62;
    public static final int SINGLE_STYLE_63 = 63;
    public static final int SINGLE_STYLE_64 = 64;
    public static final int SINGLE_STYLE_71 = 71;
    public static final int SINGLE_STYLE_72 = 72;
    public static final int SINGLE_STYLE_81 = 81;
    public static final int SINGLE_STYLE_82 = 82;
    public static final int SINGLE_STYLE_83 = 83;
    public static final int SINGLE_STYLE_84 = 84;

    /**
     * 多行
     */
    public static final int MULTI_STYLE_1 = 1;
    /**
     * The multi-line numbers run from 1 to 10 and the single-line ones start at 11, so the two
     * sets never share a value, though each set is read from its own attribute and switched on
     * separately.
     */
    public static final int MULTI_STYLE_2 = 2;
    public static final int MULTI_STYLE_3 = 3;
    public static final int MULTI_STYLE_4 = 4;
    /**
     * Belongs to the single-line set, as do 12 onward below, despite sitting among the multi-line
     * constants.
     */
    public static final int SINGLE_STYLE_11 = 11;
    public static final int MULTI_STYLE_5 = 5;
    public static final int MULTI_STYLE_6 = 6;
    public static final int MULTI_STYLE_7 = 7;
    public static final int MULTI_STYLE_8 = 8;
    public static final int MULTI_STYLE_9 = 9;
    public static final int MULTI_STYLE_10 = 10;
    public static final int SINGLE_STYLE_12 = 12;
    public static final int SINGLE_STYLE_13 = 13;
    public static final int SINGLE_STYLE_14 = 14;
    public static final int SINGLE_STYLE_15 = 15;
    public static final int SINGLE_STYLE_16 = 16;
    public static final int SINGLE_STYLE_17 = 17;
    public static final int SINGLE_STYLE_21 = 21;
    public static final int SINGLE_STYLE_22 = 22;
    public static final int SINGLE_STYLE_23 = 23;
    public static final int SINGLE_STYLE_24 = 24;
    public static final int SINGLE_STYLE_25 = 25;
    public static final int SINGLE_STYLE_26 = 26;
    public static final int SINGLE_STYLE_27 = 27;
    public static final int SINGLE_STYLE_31 = 31;
    public static final int SINGLE_STYLE_32 = 32;
    public static final int SINGLE_STYLE_33 = 33;
    public static final int SINGLE_STYLE_34 = 34;
    public static final int SINGLE_STYLE_35 = 35;
    public static final int SINGLE_STYLE_36 = 36;
    public static final int SINGLE_STYLE_37 = 37;
    public static final int SINGLE_STYLE_41 = 41;
    public static final int SINGLE_STYLE_42 = 42;
    public static final int SINGLE_STYLE_43 = 43;
    public static final int SINGLE_STYLE_44 = 44;
    public static final int SINGLE_STYLE_45 = 45;

    /**
     * SOURCE retention means this check exists only for lint on Java call sites; nothing is
     * checked at run time, and integers coming from XML bypass it, so setSingleTextStyle must cope
     * with any int.
     */
    @IntDef({
            SINGLE_STYLE_11,
            SINGLE_STYLE_12,
            SINGLE_STYLE_13,
            SINGLE_STYLE_14,
            SINGLE_STYLE_15,
            SINGLE_STYLE_16,
            SINGLE_STYLE_17,
            SINGLE_STYLE_21,
            SINGLE_STYLE_22,
            SINGLE_STYLE_23,
            SINGLE_STYLE_24,
            SINGLE_STYLE_25,
            SINGLE_STYLE_26,
            SINGLE_STYLE_27,
            SINGLE_STYLE_31,
            SINGLE_STYLE_32,
            SINGLE_STYLE_33,
            SINGLE_STYLE_34,
            SINGLE_STYLE_35,
            SINGLE_STYLE_36,
            SINGLE_STYLE_37,
            SINGLE_STYLE_41,
            SINGLE_STYLE_42,
            SINGLE_STYLE_43,
            SINGLE_STYLE_44,
            SINGLE_STYLE_45,
            SINGLE_STYLE_46,
            SINGLE_STYLE_47,
            SINGLE_STYLE_48,
            SINGLE_STYLE_49,
            SINGLE_STYLE_410,
            SINGLE_STYLE_51,
            SINGLE_STYLE_52,
            SINGLE_STYLE_53,
            SINGLE_STYLE_54,
            SINGLE_STYLE_61,
            SINGLE_STYLE_62,
            SINGLE_STYLE_63,
            SINGLE_STYLE_64,
            SINGLE_STYLE_71,
            SINGLE_STYLE_72,
            SINGLE_STYLE_81,
            SINGLE_STYLE_82,
            SINGLE_STYLE_83,
            SINGLE_STYLE_84,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface SINGLE_TEXTVIEW_STYLE {

    }

    /**
     * Like the single-line annotation, this constrains only Java call sites at build time, not
     * values read from attributes.
     */
    @IntDef({
            MULTI_STYLE_1,
            MULTI_STYLE_2,
            MULTI_STYLE_3,
            MULTI_STYLE_4,
            MULTI_STYLE_5,
            MULTI_STYLE_6,
            MULTI_STYLE_7,
            MULTI_STYLE_8,
            MULTI_STYLE_9,
            MULTI_STYLE_10,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface MUTILINE_TEXTVIEW_STYLE {

    }

    /**
     * Reads no attributes, so a view built this way gets no gravity, no single-line mode and no
     * preset style until a setter is called.
     */
    public YxTextView(Context context) {
        super(context);
    }

    /**
     * The superclass has already applied the standard android attributes by the time the custom
     * ones below are read.
     */
    public YxTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The array must be recycled once every read is done; that happens at the end of this
        // constructor.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.YxTextView);
        // The default 100 means a layout that omits textType still takes the single-line branch.
        int textType = ta.getInteger(R.styleable.YxTextView_textType, 100);
        String text = ta.getString(R.styleable.YxTextView_text);
        // The text is set before any style is applied. Applying an appearance changes how the text
        // looks, not the text itself, so this order does not lose the string. A missing text
        // attribute keeps the text the superclass already applied from XML.
        if (text != null) {
            // When present, this replaces any android:text the superclass applied.
            setText(text);
        }
        // Any textType other than 100 or 101 matches no case, so the view keeps the plain
        // superclass look.
        switch (textType) {
            case 100: {//单行
                // Gravity and single-line mode are set before the style, and the appearance call
                // that follows does not undo either.
                setTextGravity(Gravity.CENTER);
                // A missing textSingleLineStyle yields 0, which matches no case in
                // setSingleTextStyle, so the text is centered and single line but gets no preset
                // appearance.
                int singleTextstyle = ta.getInteger(R.styleable.YxTextView_textSingleLineStyle, 0);
                setSingleLine(true);
                setSingleTextStyle(singleTextstyle);
            }
            break;
            case 101: {//多行
                // A missing textMultiLineStyle yields 0, which matches no case. This branch never
                // calls setSingleLine, so text wraps as the superclass allows.
                int mutilineTextStyle = ta.getInteger(R.styleable.YxTextView_textMultiLineStyle, 0);
                setMutiTextStyle(mutilineTextStyle);
            }
            break;
        }
        // Placed after the last read because a recycled TypedArray must not be used again.
        ta.recycle();
    }

    /**
     * 设置不同的多行显示样式
     *
     * @param style
     */
    public void setMutiTextStyle(@MUTILINE_TEXTVIEW_STYLE int style) {
        // Maps a multi-line style number to a style resource and, in most cases, extra line
        // spacing. In setLineSpacing(add, mult) the multiplier 1.0 keeps the font's normal line
        // height and the first argument adds that many pixels per line. For example, if dipToPx
        // returns 3 for 1.0, each line grows by 3 pixels. Numbers outside 1 to 10 match no case
        // and change nothing.
        switch (style) {
            case 1:
                setTextAppearance(getContext(), R.style.MutiLineTextStyle_1);
                setLineSpacing(YxDisplayUtil.dipToPx(getContext(), 1.0F), 1.0F);
                break;
            case 2:
                // Sets no spacing, so any extra spacing left by an earlier call with another style
                // stays in effect.
                setTextAppearance(getContext(), R.style.MutiLineTextStyle_2);
                break;
            case 3:
                setTextAppearance(getContext(), R.style.MutiLineTextStyle_3);
                setLineSpacing(YxDisplayUtil.dipToPx(getContext(), 6.0F), 1.0F);
                break;
            case 4:
                // Cases 4 to 10 set the spacing before the appearance, the reverse of cases 1 and
                // 3. The added dip amounts are 2, 2, 2, 3, 1, 1 and 2 for styles 4 through 10.
                setLineSpacing(YxDisplayUtil.dipToPx(getContext(), 2.0F), 1.0F);
                setTextAppearance(getContext(), R.style.MutiLineTextStyle_4);
                break;
            case 5:
                setLineSpacing(YxDisplayUtil.dipToPx(getContext(), 2.0F), 1.0F);
                setTextAppearance(getContext(), R.style.MutiLineTextStyle_5);
                break;
            case 6:
                setLineSpacing(YxDisplayUtil.dipToPx(getContext(), 2.0F), 1.0F);
                setTextAppearance(getContext(), R.style.MutiLineTextStyle_6);
                break;
            case 7:
                setLineSpacing(YxDisplayUtil.dipToPx(getContext(), 3.0F), 1.0F);
                setTextAppearance(getContext(), R.style.MutiLineTextStyle_7);
                break;
            case 8:
                setLineSpacing(YxDisplayUtil.dipToPx(getContext(), 1.0F), 1.0F);
                setTextAppearance(getContext(), R.style.MutiLineTextStyle_8);
                break;
            case 9:
                setLineSpacing(YxDisplayUtil.dipToPx(getContext(), 1.0F), 1.0F);
                setTextAppearance(getContext(), R.style.MutiLineTextStyle_9);
                break;
            case 10:
                setLineSpacing(YxDisplayUtil.dipToPx(getContext(), 2.0F), 1.0F);
                setTextAppearance(getContext(), R.style.MutiLineTextStyle_10);

                break;
        }

    }

    /**
     * Applies only the style resource for the given number. It sets neither gravity nor
     * single-line mode nor line spacing, so calling it from code on a view built as multi line
     * keeps wrapping and any spacing set earlier.
     */
    public void setSingleTextStyle(@SINGLE_TEXTVIEW_STYLE int style) {
        // A number with no case, such as 0 or any multi-line number, leaves the current appearance
        // as it is.
        switch (style) {
            case SINGLE_STYLE_11: {//单行
                setTextAppearance(getContext(), R.style.SingleTextStyle_11);
            }
            break;
            case SINGLE_STYLE_12:
                setTextAppearance(getContext(), R.style.SingleTextStyle_12);

                break;
            case SINGLE_STYLE_13:
                setTextAppearance(getContext(), R.style.SingleTextStyle_13);

                break;
            case SINGLE_STYLE_14:
                setTextAppearance(getContext(), R.style.SingleTextStyle_14);

                break;
            case SINGLE_STYLE_15:
                setTextAppearance(getContext(), R.style.SingleTextStyle_15);

                break;
            case SINGLE_STYLE_16:
                setTextAppearance(getContext(), R.style.SingleTextStyle_16);

                break;
            case SINGLE_STYLE_17:
                setTextAppearance(getContext(), R.style.SingleTextStyle_17);

                break;
            case SINGLE_STYLE_21:
                setTextAppearance(getContext(), R.style.SingleTextStyle_21);

                break;
            case SINGLE_STYLE_22:
                setTextAppearance(getContext(), R.style.SingleTextStyle_22);

                break;
            case SINGLE_STYLE_23:
                setTextAppearance(getContext(), R.style.SingleTextStyle_23);

                break;
            case SINGLE_STYLE_24:
                setTextAppearance(getContext(), R.style.SingleTextStyle_24);

                break;
            case SINGLE_STYLE_25:
                setTextAppearance(getContext(), R.style.SingleTextStyle_25);

                break;
            case SINGLE_STYLE_26:
                setTextAppearance(getContext(), R.style.SingleTextStyle_26);
                break;
            case SINGLE_STYLE_27:
                setTextAppearance(getContext(), R.style.SingleTextStyle_27);

                break;
            case SINGLE_STYLE_31:
                setTextAppearance(getContext(), R.style.SingleTextStyle_31);

                break;
            case SINGLE_STYLE_32:
                setTextAppearance(getContext(), R.style.SingleTextStyle_32);

                break;
            case SINGLE_STYLE_33:
                setTextAppearance(getContext(), R.style.SingleTextStyle_33);

                break;
            case SINGLE_STYLE_34:
                setTextAppearance(getContext(), R.style.SingleTextStyle_34);

                break;
            case SINGLE_STYLE_35:
                setTextAppearance(getContext(), R.style.SingleTextStyle_35);

                break;
            case SINGLE_STYLE_36:
                setTextAppearance(getContext(), R.style.SingleTextStyle_36);

                break;
            case SINGLE_STYLE_37:
                setTextAppearance(getContext(), R.style.SingleTextStyle_37);

                break;

            case SINGLE_STYLE_41:
                setTextAppearance(getContext(), R.style.SingleTextStyle_41);

                break;
            case SINGLE_STYLE_42:
                setTextAppearance(getContext(), R.style.SingleTextStyle_42);

                break;
            case SINGLE_STYLE_43:
                setTextAppearance(getContext(), R.style.SingleTextStyle_43);

                break;
            case SINGLE_STYLE_44:
                setTextAppearance(getContext(), R.style.SingleTextStyle_44);

                break;
            case SINGLE_STYLE_45:
                setTextAppearance(getContext(), R.style.SingleTextStyle_45);

                break;
            case SINGLE_STYLE_46:
                setTextAppearance(getContext(), R.style.SingleTextStyle_46);

                break;
            case SINGLE_STYLE_47:
                setTextAppearance(getContext(), R.style.SingleTextStyle_47);

                break;
            case SINGLE_STYLE_48:
                setTextAppearance(getContext(), R.style.SingleTextStyle_48);

                break;
            case SINGLE_STYLE_49:
                setTextAppearance(getContext(), R.style.SingleTextStyle_49);

                break;
            // Matches the value 410 exactly; it is not read as style 41 with a trailing digit.
            case SINGLE_STYLE_410:
                setTextAppearance(getContext(), R.style.SingleTextStyle_410);

                break;

            case SINGLE_STYLE_51:
                setTextAppearance(getContext(), R.style.SingleTextStyle_51);

                break;
            case SINGLE_STYLE_52:
                setTextAppearance(getContext(), R.style.SingleTextStyle_52);

                break;
            case SINGLE_STYLE_53:
                setTextAppearance(getContext(), R.style.SingleTextStyle_53);

                break;
            case SINGLE_STYLE_54:
                setTextAppearance(getContext(), R.style.SingleTextStyle_54);

                break;
            case SINGLE_STYLE_61:
                setTextAppearance(getContext(), R.style.SingleTextStyle_61);
                break;
            case SINGLE_STYLE_62:
                setTextAppearance(getContext(), R.style.SingleTextStyle_62);
                break;
            case SINGLE_STYLE_63:
                setTextAppearance(getContext(), R.style.SingleTextStyle_63);
                break;
            case SINGLE_STYLE_64:
                setTextAppearance(getContext(), R.style.SingleTextStyle_64);
                break;
            case SINGLE_STYLE_71:
                setTextAppearance(getContext(), R.style.SingleTextStyle_71);
                break;
            case SINGLE_STYLE_72:
                setTextAppearance(getContext(), R.style.SingleTextStyle_72);
                break;
            case SINGLE_STYLE_81:
                setTextAppearance(getContext(), R.style.SingleTextStyle_81);
                break;
            case SINGLE_STYLE_82:
                setTextAppearance(getContext(), R.style.SingleTextStyle_82);

                break;
            case SINGLE_STYLE_83:
                setTextAppearance(getContext(), R.style.SingleTextStyle_83);

                break;
            case SINGLE_STYLE_84:
                setTextAppearance(getContext(), R.style.SingleTextStyle_84);

                break;
        }

    }

    /**
     * TextView.setTextSize(float) interprets the value in scaled pixels, so 14 gives 14sp, which
     * follows the user's font-size setting.
     */
    public void setTextViewSize(float size) {
        setTextSize(size);
    }

    /**
     * Expects a packed ARGB color value such as 0xFF333333, not a color resource id; an id passed
     * here would be read as raw color bits.
     */
    public void setTextViewColor(@ColorInt int color) {
        setTextColor(color);
    }

    /**
     * Takes Gravity flags; the attribute constructor uses Gravity.CENTER for the single-line
     * branch, and a later call here replaces it.
     */
    public void setTextGravity(int gravity) {
        setGravity(gravity);
    }
}
