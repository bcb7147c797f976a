/*
 * Builds a reusable title bar: a FrameLayout that inflates a fixed layout with a left slot, a
 * right slot, a centre area and a bottom line. Each side slot shows either an icon or a text, and
 * the centre shows either a plain title or a two-item switch. The constructor hides every part,
 * reads the XML attributes, then runs setTitle, setLeftButton, setRightButton, setRightText and
 * the numbered style preset in that order, each later step overriding visibility set by an earlier
 * one, and finally selects the left switch item. Clicks from the containers and switch items all
 * arrive at this view's onClick, which forwards them to the optional listener fields set through
 * the setters.
 */
package com.allalix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Title styles:
 * Style 1.2: 最右侧的带icon的文字按钮
 * Style 1.3: 两个Item Switch.
 * <p/>
 * Style 3.1: 最右侧的带icon的文字按钮
 */
public class YxTitleBar extends FrameLayout implements View.OnClickListener {
    /**
     * Positions passed to selectSwitch, setSwitchState and OnTitleSwitchChangeListener; every
     * value other than SWITCH_LEFT is handled as the right item.
     */
    public static final int SWITCH_LEFT = 0;
    public static final int SWITCH_RIGHT = 1;

    /**
     * Views found once in the constructor after inflation; every setter below assumes they are
     * non-null, so none can run before the constructor finishes.
     */
    private ImageView leftBtn;
    private ImageView rightBtn;
    private TextView leftText;
    private TextView rightText;
    private View leftContainer;
    private View rightContainer;
    private View titleContainer;
    private TextView titleText;
    private View titleSwitch;
    private TextView switchLeftTv;
    private TextView switchRightTv;
    private TextView switchLeftLine;
    private TextView switchRightLine;
    private TextView switchLeftCircle;
    private TextView switchRightCircle;
    private int switchLeftTextColor = 0;
    private int switchRightTextColor = 0;
    /**
     * Preset numbers read from the titleBarStyle attribute by setTitleBar; a number with no case
     * there leaves the bar as the constructor set it up.
     */
    public static final int STYLE_11 = 11;
    public static final int STYLE_12 = 12;
    public static final int STYLE_13 = 13;
    public static final int STYLE_14 = 14;

    public static final int STYLE_21 = 21;

    public static final int STYLE_110 = 110;

    public static final int STYLE_111 = 111;

    public static final int STYLE_112 = 112;

    public static final int STYLE_210 = 210;

    public static final int STYLE_211 = 211;

    public static final int STYLE_212 = 212;

    public static final int STYLE_213 = 213;

    public static final int STYLE_310 = 310;

    public static final int STYLE_311 = 311;

    public static final int STYLE_410 = 410;

    public static final int STYLE_411 = 411;

    public static final int STYLE_510 = 510;

    public static final int STYLE_610 = 610;

    public static final int STYLE_710 = 710;

    /**
     * Colour resource ids, not colour values: they are resolved through getResources().getColor
     * only when the switch is repainted by setSwitchTitle or setSwitchState, so changing them has
     * no visible effect until the next repaint.
     */
    private int selectTextColor = R.color.r11;
    private int unSelectTextColor = R.color.r09;
    /**
     * These initial values are always replaced in the constructor by the attribute values, and
     * TypedArray.getString gives null for an attribute that is not set.
     */
    private String switchLeftText = "左边";
    private String switchRightText = "右边";
    private String rightTextValue = "右边";
    /**
     * Attribute values kept after construction so that setTitleBar can reuse rightTextValue and
     * rightBtnResource for the icon-with-text presets.
     */
    private String barTitle;
    private int leftBtnResource;
    private int rightBtnResource;

    /**
     * Optional callbacks; onClick checks each for null, so leaving one unset simply ignores that
     * click.
     */
    private OnLeftButtonClickListener leftButtonClickListener;

    private OnRightButtonClickListener rightButtonClickListener;
    private OnTitleClickListener titleClickListener;

    private OnTitleSwitchChangeListener titleSwitchChangeListener;
    private OnTitleButtonClickListener titleButtonClickListener;
    /**
     * Gates only selectSwitch; clicks on the switch items in onClick change the selection whether
     * or not it is set.
     */
    private boolean tagEnable = true;
    Context context;

    /**
     * Source-retained, so it exists only for lint checks on arguments and is gone at run time.
     */
    @IntDef(value = {
            STYLE_11, STYLE_110, STYLE_111, STYLE_112, STYLE_12, STYLE_13, STYLE_14, STYLE_21,
            STYLE_210, STYLE_211, STYLE_212, STYLE_213, STYLE_310, STYLE_311, STYLE_410, STYLE_411,
            STYLE_510, STYLE_610, STYLE_710})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TITLEBAR_STYLE {
    }

    public interface OnLeftButtonClickListener {
        void onLeftClick(View view);
    }

    public interface OnRightButtonClickListener {
        void onRightClick(View view);
    }

    public interface OnTitleButtonClickListener {
        void onButtonClick(boolean isSelect, View childView);
    }

    public interface OnTitleClickListener {
        void onTitleClick(View view);
    }

    /**
     * Returns the same view as getLeftBtn.
     */
    public ImageView getmLeftBtn() {
        return leftBtn;
    }

    /**
     * Replaces only the field: later left-side setters act on the given view, while click dispatch
     * still goes by the id of the inflated leftContainer.
     */
    public void setmLeftBtn(ImageView mLeftBtn) {
        this.leftBtn = mLeftBtn;
    }

    public OnLeftButtonClickListener getmOnLeftButtonClickListener() {
        return leftButtonClickListener;
    }

    public void setOnLeftButtonClickListener(OnLeftButtonClickListener mOnLeftButtonClickListener) {
        this.leftButtonClickListener = mOnLeftButtonClickListener;
    }

    public OnRightButtonClickListener getmOnRightButtonClickListener() {
        return rightButtonClickListener;
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener mOnRightButtonClickListener) {
        this.rightButtonClickListener = mOnRightButtonClickListener;
    }

    public OnTitleClickListener getmOnTitleClickListener() {
        return titleClickListener;
    }

    /**
     * The title callback fires when titleContainer, which the constructor wired to onClick, is
     * tapped.
     */
    public void setmOnTitleClickListener(OnTitleClickListener mOnTitleClickListener) {
        this.titleClickListener = mOnTitleClickListener;
    }

    /**
     * Receives SWITCH_LEFT or SWITCH_RIGHT from both selectSwitch and a tap on a switch item.
     */
    public interface OnTitleSwitchChangeListener {
        void onSwitchChanged(int position);
    }

    public OnTitleSwitchChangeListener getmOnTitleSwitchChangeListener() {
        return titleSwitchChangeListener;
    }

    public void setOnTitleSwitchChangeListener(OnTitleSwitchChangeListener mOnTitleSwitchChangeListener) {
        this.titleSwitchChangeListener = mOnTitleSwitchChangeListener;
    }

    /**
     * Set text to left button and listener.
     *
     * @param text     text
     * @param listener listener
     */
    public void setLeftText(String text, OnLeftButtonClickListener listener) {
        // Text and icon are mutually exclusive in the left slot: showing the text hides the icon,
        // and the container is made visible in case it was still hidden from construction.
        leftContainer.setVisibility(VISIBLE);
        leftText.setText(text);
        leftText.setVisibility(VISIBLE);
        leftBtn.setVisibility(GONE);
        leftButtonClickListener = listener;
    }

    /**
     * Set select item text color.
     *
     * @param selectTextColor color
     */
    public void setSelectTextColor(@ColorRes int selectTextColor) {
        // Only stored; it shows on the next setSwitchState or setSwitchTitle call.
        this.selectTextColor = selectTextColor;
    }

    /**
     * Set unselect item text color
     *
     * @param unSelectTextColor color
     */
    public void setUnSelectTextColor(@ColorRes int unSelectTextColor) {
        this.unSelectTextColor = unSelectTextColor;
    }

    /**
     * Set switch bottom line color.
     *
     * @param color line color
     */
    public void setSwitchBottomLineColor(@ColorRes int color) {
        // The two line views are TextViews used as bars, so their colour is set as a background
        // resource.
        switchLeftLine.setBackgroundResource(color);
        switchRightLine.setBackgroundResource(color);
    }

    /**
     * Set left switch button text color.
     *
     * @param color left button color
     */
    public final void setTitleSwitchLeftTvTextColor(@ColorRes int color) {
        // The colour is applied at once, but the next setSwitchState repaints both items with the
        // select or unselect colour and overwrites it.
        switchLeftTextColor = color;
        switchLeftTv.setTextColor(getResources().getColor(color));
    }

    /**
     * Set right switch button text color.
     *
     * @param color right button color
     */
    public void setTitleSwitchRightTvTextColor(@ColorRes int color) {
        switchRightTextColor = color;
        switchRightTv.setTextColor(getResources().getColor(color));
    }

    /**
     * Setting one line only; setSwitchBottomLineColor sets both.
     */
    public void setTitleSwitchLeftLineColor(@ColorRes int color) {
        switchLeftLine.setBackgroundResource(color);
    }

    public void setTitleSwitchRightLineColor(@ColorRes int color) {
        switchRightLine.setBackgroundResource(color);
    }

    /**
     * Set text to left button and listener.
     *
     * @param resId    string resource id
     * @param listener listener
     */
    public void setLeftText(@StringRes int resId, OnLeftButtonClickListener listener) {
        // Same as the String overload, but the text comes from a string resource.
        leftContainer.setVisibility(VISIBLE);
        leftText.setText(resId);
        leftText.setVisibility(VISIBLE);
        leftBtn.setVisibility(GONE);
        leftButtonClickListener = listener;
    }

    /**
     * Set left button image resource.
     *
     * @param resId image resource id
     */
    public void setLeftButtonResource(@DrawableRes int resId) {
        // Shows the icon and hides the text, but keeps the current listener.
        leftContainer.setVisibility(VISIBLE);
        leftBtn.setImageResource(resId);
        leftBtn.setVisibility(VISIBLE);
        leftText.setVisibility(GONE);
    }

    /**
     * Set left button image resource and listener.
     */
    public void setLeftButton(@DrawableRes int resId, OnLeftButtonClickListener listener) {
        // Called by the constructor with the leftBtnResource attribute, or 0 when it is absent, so
        // the left container is visible after construction either way.
        leftContainer.setVisibility(VISIBLE);
        leftBtn.setImageResource(resId);
        leftBtn.setVisibility(VISIBLE);
        leftText.setVisibility(GONE);
        leftButtonClickListener = listener;
    }

    /**
     * Hide left button.
     */
    public void hideLeftButton() {
        // INVISIBLE rather than GONE, so the slot keeps its space in the layout.
        leftContainer.setVisibility(INVISIBLE);
    }

    /**
     * Show left button.
     */
    public void showLeftButton() {
        leftContainer.setVisibility(VISIBLE);
    }

    /**
     * Set text to right button and listener.
     *
     * @param text     text
     * @param listener listener
     */
    public void setRightText(String text, OnRightButtonClickListener listener) {
        // Mirror of setLeftText for the right slot: text shown, icon hidden, listener replaced
        // (null clears it).
        rightContainer.setVisibility(VISIBLE);
        rightText.setText(text);
        rightText.setVisibility(VISIBLE);
        rightBtn.setVisibility(GONE);
        rightButtonClickListener = listener;
    }

    /**
     * Set text to right button and listener.
     *
     * @param resId    string resource id
     * @param listener listener
     */
    public void setRightText(@StringRes int resId, OnRightButtonClickListener listener) {
        rightContainer.setVisibility(VISIBLE);
        rightText.setText(resId);
        rightText.setVisibility(VISIBLE);
        rightBtn.setVisibility(GONE);
        rightButtonClickListener = listener;
    }

    /**
     * Set right button text with icon and listener.
     *
     * @param resId    string resource id
     * @param icon     icon
     * @param listener listener
     */
    public void setRightTextWithIcon(@StringRes int resId, int icon, OnRightButtonClickListener listener) {
        rightContainer.setVisibility(VISIBLE);
        rightText.setText(resId);
        // A plain float size, which TextView reads as scaled pixels, unlike the String overload
        // that applies a text appearance style instead.
        rightText.setTextSize(14);
        Drawable godItemPress = getResources().getDrawable(icon);
        // setCompoundDrawables draws with the bounds the drawable already has, so bounds are set
        // from its minimum size first; without this it would draw with empty bounds.
        godItemPress.setBounds(0, 0, godItemPress.getMinimumWidth(), godItemPress.getMinimumHeight());
        rightText.setCompoundDrawables(godItemPress, null, null, null);
        rightText.setVisibility(VISIBLE);
        rightBtn.setVisibility(GONE);
        rightButtonClickListener = listener;
    }

    /**
     * Set right button text with icon and listener.
     *
     * @param text     text
     * @param icon     icon
     * @param listener listener
     */
    public void setRightTextWithIcon(String text, int icon, OnRightButtonClickListener listener) {
        rightContainer.setVisibility(VISIBLE);
        rightText.setText(text);
        // The appearance style is applied before the caller's colour, which is why setTitleBar
        // calls setRightTextColor after this method.
        rightText.setTextAppearance(getContext(), R.style.SingleTextStyle_45);
        Drawable godItemPress = getResources().getDrawable(icon);
        godItemPress.setBounds(0, 0, godItemPress.getMinimumWidth(), godItemPress.getMinimumHeight());
        rightText.setCompoundDrawables(godItemPress, null, null, null);
        rightText.setVisibility(VISIBLE);
        rightBtn.setVisibility(GONE);
        rightButtonClickListener = listener;
    }

    /**
     * Set right button image resource.
     *
     * @param resId image resource id
     */
    public void setRightButtonResource(@DrawableRes int resId) {
        // Shows the icon and hides the text but keeps the current listener, like
        // setLeftButtonResource.
        rightContainer.setVisibility(VISIBLE);
        rightBtn.setImageResource(resId);
        rightBtn.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
    }

    /**
     * Set right button.
     *
     * @param resId    image resource id
     * @param listener callback listener
     */
    public void setRightButton(@DrawableRes int resId,
                               OnRightButtonClickListener listener) {
        // During construction this hides rightText, and the following setRightText(rightTextValue)
        // makes it visible again, so both icon and text end up visible unless a style preset
        // changes them.
        rightContainer.setVisibility(VISIBLE);
        rightBtn.setImageResource(resId);
        rightBtn.setVisibility(VISIBLE);
        rightText.setVisibility(GONE);
        rightButtonClickListener = listener;
    }

    /**
     * Set the right text.
     *
     * @param resId string
     */
    public void setRightButtonText(@StringRes int resId) {
        // Changes only the text, not visibility, unlike setRightText(String).
        rightText.setText(resId);
    }

    /**
     * Set the right text.
     *
     * @param text string
     */
    public void setRightButtonText(CharSequence text) {
        rightText.setText(text);
    }

    /**
     * Hide right button.
     */
    public void hideRightButton() {
        // INVISIBLE keeps the slot's space, as in hideLeftButton.
        rightContainer.setVisibility(INVISIBLE);
    }

    /**
     * Show right button.
     */
    public void showRightButton() {
        rightContainer.setVisibility(VISIBLE);
    }

    /**
     * Without an AttributeSet, obtainStyledAttributes yields defaults: null strings, resource ids
     * of 0 and style 0, which matches no preset.
     */
    public YxTitleBar(Context context) {
        this(context, null);
    }

    public YxTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this FrameLayout and the
        // findViewById calls below can find them.
        inflater.inflate(R.layout.yx_title_view, this, true);
        leftBtn = (ImageView) findViewById(R.id.left_btn);
        // Every part starts hidden; the attribute-driven calls below decide what becomes visible.
        leftBtn.setVisibility(INVISIBLE);
        rightBtn = (ImageView) findViewById(R.id.right_btn);
        rightBtn.setVisibility(INVISIBLE);
        leftText = (TextView) findViewById(R.id.left_text);
        leftText.setVisibility(INVISIBLE);
        rightText = (TextView) findViewById(R.id.right_text);
        rightText.setVisibility(INVISIBLE);
        leftContainer = findViewById(R.id.leftContainer);
        // This view is the click listener for the containers and switch items, so onClick must
        // handle each of these ids.
        leftContainer.setOnClickListener(this);
        leftContainer.setVisibility(INVISIBLE);
        rightContainer = findViewById(R.id.rightContainer);
        rightContainer.setOnClickListener(this);
        rightContainer.setVisibility(INVISIBLE);
        titleContainer = findViewById(R.id.titleContainer);
        titleContainer.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setVisibility(INVISIBLE);
        titleSwitch = findViewById(R.id.title_switch);
        titleSwitch.setVisibility(GONE);

        // The tap targets are the switch item containers, not the TextViews inside them.
        titleSwitch.findViewById(R.id.rl_title_text_left).setOnClickListener(this);
        titleSwitch.findViewById(R.id.rl_title_text_right).setOnClickListener(this);

        switchLeftTv = (TextView) titleSwitch.findViewById(R.id.tv_title_text_left);
        switchRightTv = (TextView) titleSwitch.findViewById(R.id.tv_title_text_right);
        switchLeftLine = (TextView) titleSwitch.findViewById(R.id.tv_title_text_left_line);
        switchRightLine = (TextView) titleSwitch.findViewById(R.id.tv_title_text_right_line);
        switchLeftCircle = (TextView) titleSwitch.findViewById(R.id.iv_left_text_circle);
        switchRightCircle = (TextView) titleSwitch.findViewById(R.id.iv_right_text_circle);
        // Tip circles stay hidden until a caller shows them with setSwitchLeftCircleVisibility or
        // setSwitchRightCircleVisibility.
        switchLeftCircle.setVisibility(GONE);
        switchRightCircle.setVisibility(GONE);

        // The array stays open until the end because setTitleBar reads more attributes from it.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.YxTitleBar);
        switchLeftText = a
                .getString(R.styleable.YxTitleBar_switchLeftText);
        switchRightText = a
                .getString(R.styleable.YxTitleBar_switchRightText);
        rightTextValue = a.getString(R.styleable.YxTitleBar_rightText);
        barTitle = a.getString(R.styleable.YxTitleBar_barTitle);
        leftBtnResource = a.getResourceId(R.styleable.YxTitleBar_leftBtnResource, 0);
        rightBtnResource = a.getResourceId(R.styleable.YxTitleBar_rightBtnResource, 0);

        // Runs before setTitleBar so that a switch preset such as STYLE_13 can then hide the plain
        // title; a null title is shown as empty text.
        setTitle(barTitle);

        setLeftButton(leftBtnResource, null);

        setRightButton(rightBtnResource, null);

        setRightText(rightTextValue);

        // Runs after the button and text setters, so preset colours and styles override their
        // defaults.
        setTitleBar(a);

        // The listener is still null during construction, so this only paints the switch with the
        // left item selected and fires no callback.
        selectSwitch(SWITCH_LEFT);

        // Recycling must come after setTitleBar, which still reads from the array.
        a.recycle();
    }

    /**
     * The array must still be live, so an outside caller must call this before recycling its own
     * TypedArray. The style number picks background, bottom line, title and side text appearance,
     * and side text colour state lists.
     */
    public final void setTitleBar(TypedArray a) {
        // 0 when the attribute is absent; 0 matches no case, so nothing changes.
        int titleStyle = a.getInteger(R.styleable.YxTitleBar_titleBarStyle, 0);
        switch (titleStyle) {
            case STYLE_11:
                titleText.setTextAppearance(getContext(), R.style.SingleTextStyle_11);
                // This is the class's own setBackground(int), which colours the inflated
                // rootLayout rather than this FrameLayout itself.
                setBackground(R.color.c01);
                setBottomLine(true);
                setLeftTextColor(R.drawable.yx_titlebar1_selector);
                setRightTextColor(R.drawable.yx_titlebar1_selector);
                break;
            case STYLE_12:
                // Turns the right slot into text with a leading icon taken from rightBtnResource,
                // using the same attribute values the constructor already applied.
                setRightTextWithIcon(rightTextValue, rightBtnResource, null);
                setRightTextColor(R.drawable.yx_titlebar1_selector);
                break;
            case STYLE_13:
                // Replaces the plain title set earlier in the constructor with the two-item switch
                // labelled from the switch text attributes.
                setSwitchTitle(switchLeftText, switchRightText);
                setBackground(R.color.c01);
                setBottomLine(true);
                setLeftTextColor(R.drawable.yx_titlebar1_selector);
                setRightTextColor(R.drawable.yx_titlebar1_selector);
                break;
            case STYLE_14:
                titleText.setTextAppearance(getContext(), R.style.SingleTextStyle_11);
                setBackground(R.color.c01);
                setBottomLine(true);
                // Applied before setRightTextColor so that the selector colour, set second, is the
                // one that stays.
                rightText.setTextAppearance(getContext(), R.style.SingleTextStyle_45);
                setLeftTextColor(R.drawable.yx_titlebar1_selector);
                setRightTextColor(R.drawable.yx_titlebar14_selector);
                break;
            case STYLE_21:
                titleText.setTextAppearance(getContext(), R.style.SingleTextStyle_12);
                // The only preset with a configurable background: titleBarBg_21 if set, otherwise
                // R.color.r01.
                setBackground(a.getResourceId(R.styleable.YxTitleBar_titleBarBg_21, R.color.r01));
                setBottomLine(true);
                setLeftTextColor(R.drawable.yx_titlebar2_selector);
                setRightTextColor(R.drawable.yx_titlebar2_selector);
                break;
            case STYLE_110:
                titleText.setTextAppearance(getContext(), R.style.SingleTextStyle_11);
                setBackground(R.color.c01);
                setBottomLine(true);
                setLeftTextColor(R.drawable.yx_titlebar1_selector);
                setRightTextColor(R.drawable.yx_titlebar1_selector);
                break;
            case STYLE_111:
                titleText.setTextAppearance(getContext(), R.style.SingleTextStyle_12);
                setBackground(R.color.r01);
                setLeftTextColor(R.drawable.yx_titlebar2_selector);
                setRightTextColor(R.drawable.yx_titlebar2_selector);
                break;
            case STYLE_112:
                titleText.setTextAppearance(getContext(), R.style.SingleTextStyle_12);
                setBackground(R.color.y01);
                setLeftTextColor(R.drawable.yx_titlebar2_selector);
                setRightTextColor(R.drawable.yx_titlebar2_selector);
                break;
            case STYLE_210:
                titleText.setTextAppearance(getContext(), R.style.SingleTextStyle_11);
                setBackground(R.color.c01);
                setBottomLine(true);
                setLeftTextColor(R.drawable.yx_titlebar1_selector);
                setRightTextColor(R.drawable.yx_titlebar1_selector);
                // getRightTv returns rightText, so this restyles the right text after its colour
                // was set; the colour stays only if the style carries none.
                getRightTv().setTextAppearance(getContext(), R.style.SingleTextStyle_B11);
                break;
            case STYLE_211:
                titleText.setTextAppearance(getContext(), R.style.SingleTextStyle_11);
                setBackground(R.color.c01);
                setBottomLine(true);
                setLeftTextColor(R.drawable.yx_titlebar1_selector);
                setRightTextColor(R.drawable.yx_titlebar1_selector);
                getRightTv().setTextAppearance(getContext(), R.style.SingleTextStyle_B12);
                break;
            case STYLE_212:
                titleText.setTextAppearance(getContext(), R.style.SingleTextStyle_12);
                setBackground(R.color.y01);
                setLeftTextColor(R.drawable.yx_titlebar2_selector);
                setRightTextColor(R.drawable.yx_titlebar2_selector);
                getRightTv().setTextAppearance(getContext(), R.style.SingleTextStyle_17);
                break;
            case STYLE_213:
                titleText.setTextAppearance(getContext(), R.style.SingleTextStyle_12);
                setBackground(R.color.r01);
                setLeftTextColor(R.drawable.yx_titlebar2_selector);
                setRightTextColor(R.drawable.yx_titlebar2_selector);
                getRightTv().setTextAppearance(getContext(), R.style.SingleTextStyle_17);
                break;
            // Same steps as STYLE_12.
            case STYLE_310:
                setRightTextWithIcon(rightTextValue, rightBtnResource, null);
                setRightTextColor(R.drawable.yx_titlebar1_selector);
                break;
        }
    }

    /**
     * Show right text.
     *
     * @param text string
     */
    public final void setRightText(String text) {
        // Unlike the two-argument overloads, this leaves the icon's visibility and the listener
        // untouched.
        rightText.setVisibility(VISIBLE);
        rightText.setText(text);
    }

    /**
     * Set switch style title.
     *
     * @param left  left string
     * @param right right string
     */
    public final void setSwitchTitle(String left, String right) {
        // Plain title and switch are mutually exclusive; setTitle reverses this.
        titleText.setVisibility(GONE);
        titleSwitch.setVisibility(VISIBLE);
        switchLeftTv.setText(left);
        // Paints the left item as selected but leaves the underline views as they are;
        // setSwitchState or selectSwitch sets those.
        switchRightTv.setTextColor(getResources().getColor(unSelectTextColor));
        switchLeftTv.setTextColor(getResources().getColor(selectTextColor));
        switchRightTv.setText(right);
    }

    /**
     * Sets the same background on both tip circles; the single-side methods below set one each.
     */
    public void setSwitchCicleTipBg(int resId) {
        switchRightCircle.setBackgroundResource(resId);
        switchLeftCircle.setBackgroundResource(resId);
    }

    public void setSwitchRightCircleTipBg(int resId) {
        switchRightCircle.setBackgroundResource(resId);
    }

    public void setSwitchLeftCircleTipBg(int resId) {
        switchLeftCircle.setBackgroundResource(resId);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE.
     */
    public void setSwitchRightCircleVisibility(int visibility) {
        switchRightCircle.setVisibility(visibility);
    }

    public void setSwitchLeftCircleVisibility(int visibility) {
        switchLeftCircle.setVisibility(visibility);
    }

    /**
     * Show bottom line.
     *
     * @param isShow true or false
     */
    public final void setBottomLine(boolean isShow) {
        // Looked up by id on each call because the line view is not kept in a field.
        findViewById(R.id.title_bottom_line)
                .setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Set background.
     *
     * @param resId color resource id
     */
    public void setBackground(@ColorRes int resId) {
        // Overload taking a colour resource id; View.setBackground(Drawable) remains a separate
        // method.
        findViewById(R.id.rootLayout).setBackgroundResource(resId);
    }

    /**
     * Set left text color.
     *
     * @param resId color state list resource id
     */
    public void setLeftTextColor(int resId) {
        // A colour state list, so selector resources give different colours per view state, such
        // as pressed.
        leftText.setTextColor(getResources().getColorStateList(resId));
    }

    /**
     * Set right text color.
     *
     * @param resId color state list resource id
     */
    public void setRightTextColor(int resId) {
        rightText.setTextColor(getResources().getColorStateList(resId));
    }

    /**
     * Set title text color.
     *
     * @param resId color resource id
     */
    public void setTitleTextColor(@ColorRes int resId) {
        // Resolves a colour resource; use setTitleTextColorArgb for a literal colour value.
        titleText.setTextColor(getResources().getColor(resId));
    }

    /**
     * Set title text color.
     *
     * @param argb color argb
     */
    public void setTitleTextColorArgb(int argb) {
        // The value is used as-is, so it must carry alpha: 0xFF000000 is opaque black, while
        // 0x000000 is fully transparent.
        titleText.setTextColor(argb);
    }

    /**
     * Set left container background, can set selector.
     *
     * @param resId color resource id
     */
    public void setLeftBackground(@DrawableRes int resId) {
        // A selector resource lets the container show a pressed state, since the container is what
        // receives the click.
        leftContainer.setBackgroundResource(resId);
    }

    /**
     * Set right container background, can set selector.
     *
     * @param resId color resource id
     */
    public void setRightBackground(@DrawableRes int resId) {
        rightContainer.setBackgroundResource(resId);
    }

    /**
     * Set the title and show.
     *
     * @param title string
     */
    public final void setTitle(String title) {
        // Also hides the switch, so a title set after setSwitchTitle switches the centre back to
        // plain text.
        titleText.setVisibility(VISIBLE);
        titleSwitch.setVisibility(GONE);
        titleText.setText(title);
    }

    /**
     * Set the title and show.
     *
     * @param resId string id
     */
    public final void setTitle(@StringRes int resId) {
        // Same as the String overload, with text from a string resource.
        titleText.setVisibility(VISIBLE);
        titleSwitch.setVisibility(GONE);
        titleText.setText(resId);
    }

    /**
     * Choose switch.
     *
     * @param index choose item
     */
    public void selectSwitch(int index) {
        // When tagEnable is false nothing is repainted and no callback fires.
        if (!tagEnable) {
            return;
        }
        // Any index other than SWITCH_LEFT selects the right item, for example 5 selects the right
        // item. The listener fires even when that item was already selected.
        if (index == SWITCH_LEFT) {
            setSwitchState(SWITCH_LEFT);
            if (titleSwitchChangeListener != null) {
                titleSwitchChangeListener.onSwitchChanged(SWITCH_LEFT);
            }
        } else {
            setSwitchState(SWITCH_RIGHT);
            if (titleSwitchChangeListener != null) {
                titleSwitchChangeListener.onSwitchChanged(SWITCH_RIGHT);
            }
        }
    }

    /**
     * Repaints only and never calls the listener; selectSwitch and onClick add the callback.
     */
    public void setSwitchState(int state) {
        if (state == SWITCH_LEFT) {
            // The enabled flags change the enabled state that state-list colours or backgrounds on
            // these views can follow, on top of the explicit colours set here.
            switchLeftTv.setEnabled(true);
            switchLeftLine.setEnabled(true);
            switchLeftLine.setVisibility(VISIBLE);
            switchRightTv.setEnabled(false);
            switchRightTv.setTextColor(getResources().getColor(unSelectTextColor));
            switchLeftTv.setTextColor(getResources().getColor(selectTextColor));
            switchRightLine.setEnabled(false);
            switchRightLine.setVisibility(GONE);
        } else {
            // The selected side's underline is shown and the other is GONE, so exactly one
            // underline is visible after each call.
            switchLeftLine.setVisibility(GONE);
            switchRightLine.setVisibility(VISIBLE);
            switchLeftTv.setEnabled(false);
            switchLeftLine.setEnabled(false);
            switchRightTv.setEnabled(true);
            switchLeftTv.setTextColor(getResources().getColor(unSelectTextColor));
            switchRightTv.setTextColor(getResources().getColor(selectTextColor));
            switchRightLine.setEnabled(true);
        }
    }

    /**
     * Dispatches by view id. Only the left, right and title containers and the two switch items are
     * given this listener in the constructor. Each branch checks for null because every listener is optional.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.leftContainer) {
            if (leftButtonClickListener != null) {
                leftButtonClickListener.onLeftClick(view);
            }
        } else if (id == R.id.rightContainer) {
            if (rightButtonClickListener != null) {
                rightButtonClickListener.onRightClick(view);
            }
        } else if (id == R.id.titleContainer) {
            if (titleClickListener != null) {
                titleClickListener.onTitleClick(view);
            }
        } else if (id == R.id.rl_title_text_left) {
            setSwitchState(SWITCH_LEFT);
            if (titleSwitchChangeListener != null) {
                titleSwitchChangeListener.onSwitchChanged(SWITCH_LEFT);
            }
        } else if (id == R.id.rl_title_text_right) {
            setSwitchState(SWITCH_RIGHT);
            if (titleSwitchChangeListener != null) {
                titleSwitchChangeListener.onSwitchChanged(SWITCH_RIGHT);
            }
        }

    }

    /**
     * True by default; see tagEnable.
     */
    public boolean isTagEnable() {
        return tagEnable;
    }

    public void setTagEnable(boolean tagEnable) {
        this.tagEnable = tagEnable;
    }

    /**
     * Returns the inflated views directly, so callers can change them beyond what the setters
     * cover.
     */
    public ImageView getRightBtn() {
        return rightBtn;
    }

    public ImageView getLeftBtn() {
        return leftBtn;
    }

    /**
     * Used inside setTitleBar for the STYLE_21x presets.
     */
    public TextView getRightTv() {
        return rightText;
    }

    public TextView getTitle() {
        return titleText;
    }

    /**
     * The container that receives title taps, as distinct from the title TextView returned by
     * getTitle.
     */
    public View getTitleContainer() {
        return titleContainer;
    }

}
