/*
 * Builds a configurable list row by inflating yx_list_item into itself as a vertical LinearLayout,
 * binding the child views, and then styling them from XML attributes and an item style constant.
 * The style switch runs once during construction, and the checked state and texts read after it
 * are layered on top. Because of that order, the notice's final visibility depends on whether
 * notice text was given. Optional top and bottom divider views are created on demand and placed
 * before and after the inflated content. Public setters then change texts, icons, the notice count
 * and the checkbox after construction.
 */
package com.allalix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 统一样式的列表项
 */
public class YxListItem extends LinearLayout {

    // Item样式
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // Retention is SOURCE, so this is only a lint check; an int outside this set matches
            // no case in applyItemStyle and leaves the inflated views as they are.
            ITEM_STYLE_LIST1_TEXT,
            ITEM_STYLE_LIST2_RIGHT_TEXT,
            ITEM_STYLE_LIST2_NO_IMAGE,
            ITEM_STYLE_LIST2_SPACED,
            ITEM_STYLE_LIST3_MARK,
            ITEM_STYLE_LIST4_NOTICE_TWO_LINE,
            ITEM_STYLE_LIST4_CHECK_TWO_LINE,
            ITEM_STYLE_LIST3_MARK_NO_ARROW,
            ITEM_STYLE_LIST1_NOTICE,
            ITEM_STYLE_LIST3_MARK_BOLD,
            ITEM_STYLE_CHECK_ONE_LINE_T06,
            ITEM_STYLE_CHECK_ONE_LINE_T07,
            ITEM_STYLE_LIST4_NOTICE_T07,
            ITEM_STYLE_LIST4_CHECK_T07,
            ITEM_STYLE_T07_LIST1,
            ITEM_STYLE_T08_LIST2,
            ITEM_STYLE_T08_MARK,
            ITEM_STYLE_T08_MARK_ARROW,
            ITEM_STYLE_T06_MARK,
            ITEM_STYLE_T08_RIGHT_GREY,
            ITEM_STYLE_T08_RIGHT_NO_ARROW,
            ITEM_STYLE_G01_LEFT_RIGHT
    })
    public @interface ITEM_STYLE {
    }

    // 上下线条样式
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // These are the values the integer read from the topLine and bottomLine attributes via
            // getInt is compared against, so they must equal the numbers those XML attributes
            // produce.
            LINE_NONE,
            LINE_FULL_WIDTH,
            LINE_LEFT_INSET,
            LINE_BOTH_INSET,
            LINE_BOTH_INSET_ACCENT,
            LINE_TEXT_INSET
    })
    public @interface LINE_STYLE {
    }

    /**
     * Zero is also the initial value of topLineStyle and bottomLineStyle, so asking for LINE_NONE
     * on a fresh item returns at once without touching any view.
     */
    public static final int LINE_NONE = 0;           // 无线条
    public static final int LINE_FULL_WIDTH = 2;     // 全宽
    public static final int LINE_LEFT_INSET = 3;     // 左inset14dp
    public static final int LINE_BOTH_INSET = 4;     // 左右inset14dp
    public static final int LINE_BOTH_INSET_ACCENT = 5;     // 左右inset14dp, r14_20色线
    public static final int LINE_TEXT_INSET = 6;     // 左侧较大inset

    /**
     * These are the ints the itemStyle attribute is read as and that applyItemStyle and
     * setNoticeText switch or compare on.
     */
    public static final int ITEM_STYLE_LIST1_TEXT = 11;     // 纯文本列表Item
    public static final int ITEM_STYLE_LIST2_RIGHT_TEXT = 21;     // 带右侧副标题的Item
    public static final int ITEM_STYLE_LIST2_NO_IMAGE = 22;      // 不带图标的Item
    public static final int ITEM_STYLE_LIST2_SPACED = 23;     // 带左右边距的Item
    public static final int ITEM_STYLE_LIST3_MARK = 31;     // 带选用条样式的Item,无右侧箭头
    public static final int ITEM_STYLE_LIST3_MARK_NO_ARROW = 32;     // 带选用条样式的Item,带右侧箭头
    public static final int ITEM_STYLE_LIST3_MARK_BOLD = 33;     // 带选用条样式的Item,主标题SingleTextStyle_49
    public static final int ITEM_STYLE_LIST4_NOTICE_TWO_LINE = 41;     // 带消息提示(数字红点)的双行列表Item
    public static final int ITEM_STYLE_LIST4_CHECK_TWO_LINE = 42;     // 带勾选框的双行列表Item

    public static final int ITEM_STYLE_LIST1_NOTICE = 12;     // 纯文本列表Item+消息提示数字
    public static final int ITEM_STYLE_T07_LIST1 = 101;     // T07列表的单行
    public static final int ITEM_STYLE_T08_LIST2 = 102;     // 带右侧副标题的Item-T08
    public static final int ITEM_STYLE_T08_MARK = 103;     // T08列表的选用,无图片
    public static final int ITEM_STYLE_T08_MARK_ARROW = 201;     // T08列表的选用,无图片无箭头
    public static final int ITEM_STYLE_T06_MARK = 202;     // T06列表的选用

    public static final int ITEM_STYLE_T08_RIGHT_GREY = 301;     // 主标题T08,右侧副标题,无图片
    public static final int ITEM_STYLE_T08_RIGHT_NO_ARROW = 600;     // 主标题T08,右侧副标题,无图片无箭头
    public static final int ITEM_STYLE_G01_LEFT_RIGHT = 701;     // G01"左右对齐"列表

    public static final int ITEM_STYLE_CHECK_ONE_LINE_T06 = 401;     // 单行勾选框样式-T06
    public static final int ITEM_STYLE_CHECK_ONE_LINE_T07 = 402;     // 单行勾选框样式-T07
    public static final int ITEM_STYLE_LIST4_NOTICE_T07 = 501;     // 带消息提示(数字红点)的双行列表Item-T07
    public static final int ITEM_STYLE_LIST4_CHECK_T07 = 502;     // 带勾选框的双行列表Item-T07

    /**
     * All eight child views are looked up once in bindViews right after inflation; every later
     * method uses them without null checks, so the layout must provide each id.
     */
    private View rootView;
    private ImageView leftImage;
    private ImageView arrowImage;
    private TextView text1;
    private TextView text2;
    private TextView rightText;
    private TextView noticeView;
    private CheckBox checkBox;

    /**
     * Divider views created by setTopLine and setBottomLine; they stay null until a non-LINE_NONE
     * style is requested.
     */
    private View topLineView;
    private View bottomLineView;

    /**
     * These hold the last requested style so a repeated call with the same value skips rebuilding
     * the divider.
     */
    private int topLineStyle = LINE_NONE;
    private int bottomLineStyle = LINE_NONE;

    /**
     * Only assigned in applyAttributes, so the style is fixed after construction; setNoticeText
     * checks it to decide whether a positive count may show.
     */
    private int itemStyle;

    /**
     * Programmatic construction with the ITEM_STYLE_LIST2_RIGHT_TEXT style as fallback.
     */
    public YxListItem(Context context) {
        super(context);
        applyAttributes(null, 0, ITEM_STYLE_LIST2_RIGHT_TEXT);
    }

    /**
     * The given style becomes the fallback passed to getInt for the itemStyle attribute, which is
     * normally absent here because attrs is null.
     */
    public YxListItem(Context context, @ITEM_STYLE int itemStyle) {
        super(context);
        applyAttributes(null, 0, itemStyle);
    }

    /**
     * XML inflation path; an itemStyle attribute in the XML overrides the
     * ITEM_STYLE_LIST2_RIGHT_TEXT fallback.
     */
    public YxListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0, ITEM_STYLE_LIST2_RIGHT_TEXT);
    }

    public YxListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr, ITEM_STYLE_LIST2_RIGHT_TEXT);
    }

    /**
     * Runs setup in a fixed order: inflate and bind, dividers, left and notice drawables, item
     * style, then the checked state and texts. The style has to come after drawableLeft because
     * several styles hide leftImage again. Notice visibility is set last so that it reflects the
     * notice text whatever the style chose.
     */
    private void applyAttributes(AttributeSet attrs, int defStyleAttr, int defaultStyle) {
        setOrientation(VERTICAL);
        // This colour fills the whole LinearLayout, including the inset area beside a divider;
        // setItemBackgroundColor colours only rootView, so that area keeps this colour.
        setBackgroundColor(getResources().getColor(R.color.c01));

        // Views must exist before bindViews runs, and bindViews must run before anything below
        // touches the fields.
        LayoutInflater.from(getContext()).inflate(R.layout.yx_list_item, this, true);
        bindViews();

        // 具体处理属性
        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.YxListItem, defStyleAttr, 0);

        // hasValue keeps setTopLine from running when the attribute is absent; an explicit
        // LINE_NONE also returns early because it equals the initial field value.
        if (array.hasValue(R.styleable.YxListItem_topLine)) {
            setTopLine(array.getInt(R.styleable.YxListItem_topLine, LINE_NONE));
        }

        if (array.hasValue(R.styleable.YxListItem_bottomLine)) {
            setBottomLine(array.getInt(R.styleable.YxListItem_bottomLine, LINE_NONE));
        }

        // An explicit drawable makes the icon visible here, but styles such as
        // ITEM_STYLE_LIST2_RIGHT_TEXT hide it again in applyItemStyle below; without the attribute
        // the icon starts GONE.
        if (array.hasValue(R.styleable.YxListItem_drawableLeft)) {
            leftImage.setVisibility(VISIBLE);
            Drawable drawable = array.getDrawable(R.styleable.YxListItem_drawableLeft);
            leftImage.setImageDrawable(drawable);
        } else
            leftImage.setVisibility(GONE);

        // Only the notice badge's background is replaced; its text and visibility are decided
        // further down.
        if (array.hasValue(R.styleable.YxListItem_noticeDrawable)) {
            Drawable drawable = array.getDrawable(R.styleable.YxListItem_noticeDrawable);
            noticeView.setBackgroundDrawable(drawable);
        }

        // Example: with itemStyle unset in XML, the two-argument constructor yields 21
        // (ITEM_STYLE_LIST2_RIGHT_TEXT) here.
        itemStyle = array.getInt(R.styleable.YxListItem_itemStyle, defaultStyle);
        applyItemStyle();

        // This runs before any listener can be attached, so no OnCheckedChangeListener fires for
        // the initial state.
        boolean checked = array.getBoolean(R.styleable.YxListItem_checked, false);
        checkBox.setChecked(checked);

        // An absent attribute gives null, which TextView treats as empty, so any text from the
        // layout file is replaced.
        text1.setText(array.getText(R.styleable.YxListItem_leftText1));
        text2.setText(array.getText(R.styleable.YxListItem_leftText2));

        // The hint shows only while rightText has no text.
        rightText.setHint(array.getText(R.styleable.YxListItem_RightTextHint));
        rightText.setText(array.getText(R.styleable.YxListItem_RightText));

        noticeView.setText(array.getText(R.styleable.YxListItem_noticeText));
        // This runs after applyItemStyle and overrides the VISIBLE set by the notice styles. For
        // example, ITEM_STYLE_LIST1_NOTICE without noticeText ends up GONE, while any style with
        // noticeText, even a non-notice one, ends up VISIBLE.
        noticeView.setVisibility(TextUtils.isEmpty(noticeView.getText()) ? GONE : VISIBLE);

        // recycle hands the TypedArray back for reuse; it must not be read after this point.
        array.recycle();
    }

    /**
     * Each cast assumes the id refers to that widget type; a missing id leaves the field null, and
     * its first use throws.
     */
    private void bindViews() {
        rootView = findViewById(R.id.root);
        leftImage = (ImageView) findViewById(R.id.image);
        arrowImage = (ImageView) findViewById(R.id.arrow);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        rightText = (TextView) findViewById(R.id.right_text);
        noticeView = (TextView) findViewById(R.id.notice);
        checkBox = (CheckBox) findViewById(R.id.checkbox);
    }

    /**
     * Applies per-style text appearances, visibilities, margins and row height. Anything a case
     * does not touch keeps what the layout or earlier steps gave it; for example,
     * ITEM_STYLE_LIST1_TEXT leaves leftImage as drawableLeft set it. An itemStyle matching no case
     * changes nothing.
     */
    private void applyItemStyle() {
        switch (itemStyle) {
            case ITEM_STYLE_LIST1_TEXT: {
                text1.setTextAppearance(getContext(),R.style.SingleTextStyle_33);
                rightText.setTextAppearance(getContext(),R.style.SingleTextStyle_31_List1);
                setLeftMargin(R.dimen.list1_leftpadding);
                setRightMargin(R.dimen.list1_rightpadding);
                setHeight(R.dimen.list1_height);
                break;
            }
            // The notice is forced VISIBLE here, but applyAttributes re-decides it from noticeText
            // right afterwards.
            case ITEM_STYLE_LIST1_NOTICE: {
                text1.setTextAppearance(getContext(),R.style.SingleTextStyle_33);
                noticeView.setVisibility(VISIBLE);
                rightText.setVisibility(GONE);
                setLeftMargin(R.dimen.list1_leftpadding);
                setRightMargin(R.dimen.list1_rightpadding);
                setHeight(R.dimen.list1_height);
                break;
            }

            // No setLeftMargin call, so leftImage keeps its layout margins, though it is hidden
            // here.
            case ITEM_STYLE_LIST2_RIGHT_TEXT: {
                text1.setTextAppearance(getContext(),R.style.SingleTextStyle_22);
                rightText.setTextAppearance(getContext(),R.style.SingleTextStyle_24_List2_1);
                leftImage.setVisibility(GONE);
                setRightMargin(R.dimen.list1_rightpadding);
                setHeight(R.dimen.list23_height);
                break;
            }
            // Both icons are hidden and no margins are applied, which leaves the two texts with
            // their layout spacing.
            case ITEM_STYLE_LIST2_NO_IMAGE: {
                text1.setTextAppearance(getContext(),R.style.SingleTextStyle_22);
                rightText.setTextAppearance(getContext(),R.style.SingleTextStyle_24);
                leftImage.setVisibility(GONE);
                arrowImage.setVisibility(GONE);
                setHeight(R.dimen.list23_height);
                break;
            }
            case ITEM_STYLE_LIST2_SPACED: {
                text1.setTextAppearance(getContext(),R.style.SingleTextStyle_23);
                rightText.setTextAppearance(getContext(),R.style.SingleTextStyle_23_List2_3);
                setLeftMargin(R.dimen.list2_leftpadding);
                setRightMargin(R.dimen.list2_rightpadding);
                setHeight(R.dimen.list23_height);
                break;
            }
            // The mark icon is drawn inside text1 as a compound drawable instead of in leftImage.
            // setBounds is required because setCompoundDrawables uses the drawable's own bounds,
            // which are empty on a freshly loaded drawable.
            case ITEM_STYLE_LIST3_MARK: {
                text1.setTextAppearance(getContext(),R.style.SingleTextStyle_22);
                Drawable drawable = getResources().getDrawable(R.drawable.mark_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // Here list3_leftpadding is the gap between the mark icon and the text, not a
                // layout margin.
                text1.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.list3_leftpadding));
                text1.setCompoundDrawables(drawable, null, null, null);
                leftImage.setVisibility(GONE);
                arrowImage.setVisibility(GONE);
                rightText.setVisibility(GONE);
                setHeight(R.dimen.list23_height);
                break;
            }
            // Same as ITEM_STYLE_LIST3_MARK except that arrowImage keeps its layout visibility.
            case ITEM_STYLE_LIST3_MARK_NO_ARROW: {
                text1.setTextAppearance(getContext(),R.style.SingleTextStyle_22);
                Drawable drawable = getResources().getDrawable(R.drawable.mark_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                text1.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.list3_leftpadding));
                text1.setCompoundDrawables(drawable, null, null, null);
                leftImage.setVisibility(GONE);
                rightText.setVisibility(GONE);
                setHeight(R.dimen.list23_height);
                break;
            }
            // Identical to ITEM_STYLE_LIST3_MARK apart from text1's appearance.
            case ITEM_STYLE_LIST3_MARK_BOLD: {
                text1.setTextAppearance(getContext(),R.style.SingleTextStyle_49);
                Drawable drawable = getResources().getDrawable(R.drawable.mark_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                text1.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.list3_leftpadding));
                text1.setCompoundDrawables(drawable, null, null, null);
                leftImage.setVisibility(GONE);
                arrowImage.setVisibility(GONE);
                rightText.setVisibility(GONE);
                setHeight(R.dimen.list23_height);
                break;
            }
            // Two-line layout: text2 becomes visible and the taller list4_1_height is used; the
            // notice made visible here is re-decided in applyAttributes.
            case ITEM_STYLE_LIST4_NOTICE_TWO_LINE: {
                text1.setTextAppearance(getContext(),R.style.SingleTextStyle_33);
                text2.setTextAppearance(getContext(),R.style.SingleTextStyle_61);
                text2.setVisibility(VISIBLE);
                noticeView.setVisibility(VISIBLE);
                rightText.setVisibility(GONE);
                setLeftMargin(R.dimen.list4_leftpadding);
                setRightMargin(R.dimen.list1_rightpadding);
                setHeight(R.dimen.list4_1_height);
                break;
            }
            // Shows text2 and the checkbox and hides both icons and rightText; no margin calls are
            // made, so the layout's margins stay.
            case ITEM_STYLE_LIST4_CHECK_TWO_LINE: {
                text1.setTextAppearance(getContext(),R.style.SingleTextStyle_22);
                text2.setTextAppearance(getContext(),R.style.SingleTextStyle_47);
                text2.setVisibility(VISIBLE);
                checkBox.setVisibility(VISIBLE);

                leftImage.setVisibility(GONE);
                arrowImage.setVisibility(GONE);
                rightText.setVisibility(GONE);
                setHeight(R.dimen.list4_2_height);
                break;
            }

            // Same margins and height as ITEM_STYLE_LIST1_TEXT, with T07 text appearances.
            case ITEM_STYLE_T07_LIST1: { // 纯文本列表Item-T07
                text1.setTextAppearance(getContext(), R.style.T07R12);
                rightText.setTextAppearance(getContext(), R.style.T07R07_A01);
                setLeftMargin(R.dimen.list1_leftpadding);
                setRightMargin(R.dimen.list1_rightpadding);
                setHeight(R.dimen.list1_height);
                break;
            }
            // Same margins and height as ITEM_STYLE_LIST2_SPACED, with T08 text appearances.
            case ITEM_STYLE_T08_LIST2: { // 带右侧副标题的Item-T08
                text1.setTextAppearance(getContext(), R.style.T08R10);
                rightText.setTextAppearance(getContext(), R.style.T08R10_A02);
                setLeftMargin(R.dimen.list2_leftpadding);
                setRightMargin(R.dimen.list2_rightpadding);
                setHeight(R.dimen.list23_height);
                break;
            }
            // Mark setup that leaves arrowImage untouched, as in ITEM_STYLE_LIST3_MARK_NO_ARROW.
            case ITEM_STYLE_T08_MARK: { // T08带选用条样式的Item
                text1.setTextAppearance(getContext(), R.style.T08R12);
                Drawable drawable = getResources().getDrawable(R.drawable.mark_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                text1.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.list3_leftpadding));
                text1.setCompoundDrawables(drawable, null, null, null);
                leftImage.setVisibility(GONE);
                rightText.setVisibility(GONE);
                setHeight(R.dimen.list23_height);
                break;
            }
            // Mark setup that hides the arrow, matching ITEM_STYLE_LIST3_MARK apart from text1's
            // appearance.
            case ITEM_STYLE_T08_MARK_ARROW: { // T08带选用条样式的Item
                text1.setTextAppearance(getContext(), R.style.T08R12);
                Drawable drawable = getResources().getDrawable(R.drawable.mark_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                text1.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.list3_leftpadding));
                text1.setCompoundDrawables(drawable, null, null, null);
                leftImage.setVisibility(GONE);
                arrowImage.setVisibility(GONE);
                rightText.setVisibility(GONE);
                setHeight(R.dimen.list23_height);
                break;
            }
            // Same mark setup as ITEM_STYLE_T08_MARK_ARROW, with the T06 appearance.
            case ITEM_STYLE_T06_MARK: { // t06带选用条样式的Item
                text1.setTextAppearance(getContext(), R.style.T06R12);
                Drawable drawable = getResources().getDrawable(R.drawable.mark_icon);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                text1.setCompoundDrawablePadding(getResources().getDimensionPixelSize(R.dimen.list3_leftpadding));
                text1.setCompoundDrawables(drawable, null, null, null);
                leftImage.setVisibility(GONE);
                arrowImage.setVisibility(GONE);
                rightText.setVisibility(GONE);
                setHeight(R.dimen.list23_height);
                break;
            }
            // Like ITEM_STYLE_LIST2_RIGHT_TEXT but with T08 appearances.
            case ITEM_STYLE_T08_RIGHT_GREY: { // T08,无图标.右侧副标题显示
                text1.setTextAppearance(getContext(), R.style.T08R12);
                rightText.setTextAppearance(getContext(), R.style.T08R07_C01);
                leftImage.setVisibility(GONE);
                setRightMargin(R.dimen.list1_rightpadding);
                setHeight(R.dimen.list23_height);
                break;
            }

            // The only style that replaces rootView's background; a later setItemBackgroundColor
            // call would replace this drawable.
            case ITEM_STYLE_CHECK_ONE_LINE_T06: { // 单行勾选框样式-T06
                rootView.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_list_item_d_bg));

                text1.setTextAppearance(getContext(), R.style.T06R12);
                text2.setVisibility(GONE);
                checkBox.setVisibility(VISIBLE);

                // INVISIBLE rather than GONE keeps leftImage's space in the layout, so the
                // list4_leftpadding gap set below still applies while no icon is shown.
                leftImage.setVisibility(View.INVISIBLE);
                arrowImage.setVisibility(GONE);
                rightText.setVisibility(GONE);

                setLeftMargin(R.dimen.list4_leftpadding);
                setHeight(R.dimen.list1_height);
                break;
            }
            // Same as ITEM_STYLE_CHECK_ONE_LINE_T06 but keeps rootView's layout background.
            case ITEM_STYLE_CHECK_ONE_LINE_T07: { // 单行勾选框样式-T07
                text1.setTextAppearance(getContext(), R.style.T07R12);
                text2.setVisibility(GONE);
                checkBox.setVisibility(VISIBLE);

                leftImage.setVisibility(View.INVISIBLE);
                arrowImage.setVisibility(GONE);
                rightText.setVisibility(GONE);

                setLeftMargin(R.dimen.list4_leftpadding);
                setHeight(R.dimen.list1_height);
                break;
            }
            // T07 counterpart of ITEM_STYLE_LIST4_NOTICE_TWO_LINE, with the same margins and
            // height.
            case ITEM_STYLE_LIST4_NOTICE_T07: { // 带消息提示(数字红点)的双行列表Item
                text1.setTextAppearance(getContext(), R.style.T07R12);
                text2.setTextAppearance(getContext(), R.style.T04R07);
                text2.setVisibility(VISIBLE);
                noticeView.setVisibility(VISIBLE);
                rightText.setVisibility(GONE);

                setLeftMargin(R.dimen.list4_leftpadding);
                setRightMargin(R.dimen.list1_rightpadding);
                setHeight(R.dimen.list4_1_height);
                break;
            }
            // T07 counterpart of ITEM_STYLE_LIST4_CHECK_TWO_LINE, with the same visibilities and
            // height.
            case ITEM_STYLE_LIST4_CHECK_T07: { // 带勾选框的双行列表Item-T07
                text1.setTextAppearance(getContext(), R.style.T07R12);
                text2.setTextAppearance(getContext(), R.style.T04R07);
                text2.setVisibility(VISIBLE);
                checkBox.setVisibility(VISIBLE);

                leftImage.setVisibility(GONE);
                arrowImage.setVisibility(GONE);
                rightText.setVisibility(GONE);
                setHeight(R.dimen.list4_2_height);
                break;
            }
            case ITEM_STYLE_T08_RIGHT_NO_ARROW: { // T08,右侧副标题,无图标无箭头
                text1.setTextAppearance(getContext(), R.style.T08R12);
                rightText.setTextAppearance(getContext(), R.style.T08R07);
                leftImage.setVisibility(GONE);
                arrowImage.setVisibility(GONE);
                setHeight(R.dimen.list23_height);
                break;
            }
            // The arrow's leading gap here comes from list2_leftpadding.
            case ITEM_STYLE_G01_LEFT_RIGHT: { // G01"左右对齐"列表
                text1.setTextAppearance(getContext(), R.style.G_01_left);
                rightText.setTextAppearance(getContext(), R.style.G_01_right);
                leftImage.setVisibility(GONE);
                setRightMargin(R.dimen.list2_leftpadding);
                setHeight(R.dimen.list23_height);
                break;
            }
        }
    }

    /* seter & getter & action started */

    public void setTopLine(@LINE_STYLE int lineStyle) {
        // Rebuilds the top divider: it skips an unchanged style, removes the previous divider
        // view, and for any value but LINE_NONE creates a new thin view inserted at index 0, above
        // the inflated content.
        if (lineStyle == topLineStyle)
            return;

        topLineStyle = lineStyle;

        // The old view is removed only if it is still a child here, and the field is then cleared
        // so LINE_NONE leaves no stale reference.
        if (topLineView != null && topLineView.getParent() == this) {
            removeView(topLineView);
            topLineView = null;
        }

        if (lineStyle == LINE_NONE)
            return;

        topLineView = new View(getContext());

        // Height is half a dp converted to pixels by YxDisplayUtil.dp2px; width matches the parent
        // and is narrowed only by the margins set below.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, YxDisplayUtil.dp2px(getContext(), 0.5f));

        // A value not listed here still adds a full-width line, but with no colour set.
        switch (lineStyle) {
            case LINE_FULL_WIDTH:
                topLineView.setBackgroundColor(getResources().getColor(R.color.c04));
                break;
            case LINE_LEFT_INSET:
                topLineView.setBackgroundColor(getResources().getColor(R.color.c04));
                params.setMargins(YxDisplayUtil.dp2px(getContext(), 14), 0, 0, 0);
                break;
            case LINE_BOTH_INSET:
                topLineView.setBackgroundColor(getResources().getColor(R.color.c04));
                params.setMargins(YxDisplayUtil.dp2px(getContext(), 14), 0, YxDisplayUtil.dp2px(getContext(), 14), 0);
                break;
            case LINE_BOTH_INSET_ACCENT:
                topLineView.setBackgroundColor(getResources().getColor(R.color.r14_20));
                params.setMargins(YxDisplayUtil.dp2px(getContext(), 14), 0, YxDisplayUtil.dp2px(getContext(), 14), 0);
                break;
            case LINE_TEXT_INSET:
                topLineView.setBackgroundColor(getResources().getColor(R.color.c04));
                // The top text inset is 48dp, while setBottomLine's LINE_TEXT_INSET uses 53dp.
                params.setMargins(YxDisplayUtil.dp2px(getContext(), 48), 0, 0, 0);
                break;
        }

        // Index 0 keeps the divider first in the vertical layout even if a bottom line was added
        // earlier.
        addView(topLineView, 0, params);
    }

    /**
     * Mirrors setTopLine but appends the divider after all existing children, so it lands below
     * the inflated content.
     */
    public void setBottomLine(@LINE_STYLE int lineStyle) {
        if (lineStyle == bottomLineStyle)
            return;

        bottomLineStyle = lineStyle;

        if (bottomLineView != null && bottomLineView.getParent() == this) {
            removeView(bottomLineView);
            bottomLineView = null;
        }

        if (lineStyle == LINE_NONE)
            return;

        bottomLineView = new View(getContext());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, YxDisplayUtil.dp2px(getContext(), 0.5f));

        switch (lineStyle) {
            case LINE_FULL_WIDTH:
                bottomLineView.setBackgroundColor(getResources().getColor(R.color.c04));
                break;
            case LINE_LEFT_INSET:
                bottomLineView.setBackgroundColor(getResources().getColor(R.color.c04));
                params.setMargins(YxDisplayUtil.dp2px(getContext(), 14), 0, 0, 0);
                break;
            case LINE_BOTH_INSET:
                bottomLineView.setBackgroundColor(getResources().getColor(R.color.c04));
                params.setMargins(YxDisplayUtil.dp2px(getContext(), 14), 0, YxDisplayUtil.dp2px(getContext(), 14), 0);
                break;
            case LINE_BOTH_INSET_ACCENT:
                bottomLineView.setBackgroundColor(getResources().getColor(R.color.r14_20));
                params.setMargins(YxDisplayUtil.dp2px(getContext(), 14), 0, YxDisplayUtil.dp2px(getContext(), 14), 0);
                break;
            case LINE_TEXT_INSET:
                bottomLineView.setBackgroundColor(getResources().getColor(R.color.c04));
                params.setMargins(YxDisplayUtil.dp2px(getContext(), 53), 0, 0, 0);
                break;
        }

        // Because the divider is appended, any view added to this layout later would go after it.
        addView(bottomLineView, params);
    }

    /**
     * Changes the inflated row's height, not this layout's. The cast assumes rootView carries
     * LinearLayout.LayoutParams, and setLayoutParams is called again so the new height triggers a
     * layout pass.
     */
    private void setHeight(@DimenRes int heightRes) {
        LinearLayout.LayoutParams layoutParams = (LayoutParams) rootView.getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelSize(heightRes);
        rootView.setLayoutParams(layoutParams);
    }

    /**
     * Writes the dimension into leftImage's right margin, the gap after the icon. setMargins
     * overwrites all four margins, so the other three become zero, and the cast assumes leftImage
     * sits in a RelativeLayout.
     */
    private void setLeftMargin(@DimenRes int marginRes) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) leftImage.getLayoutParams();
        layoutParams.setMargins(0, 0, getResources().getDimensionPixelSize(marginRes), 0);
        leftImage.setLayoutParams(layoutParams);
    }

    /**
     * Writes the dimension into arrowImage's left margin, the gap before the arrow; like
     * setLeftMargin, it zeroes the other three margins and assumes a RelativeLayout parent.
     */
    private void setRightMargin(@DimenRes int marginRes) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) arrowImage.getLayoutParams();
        layoutParams.setMargins(getResources().getDimensionPixelSize(marginRes), 0, 0, 0);
        arrowImage.setLayoutParams(layoutParams);
    }

    public CharSequence getLeftText1() {
        return text1.getText();
    }

    public void setLeftText1(@StringRes int textRes) {
        text1.setText(textRes);
    }

    public void setLeftText1(CharSequence text) {
        text1.setText(text);
    }

    public CharSequence getLeftText2() {
        return text2.getText();
    }

    public void setLeftText2(@StringRes int textRes) {
        text2.setText(textRes);
    }

    public void setLeftText2(CharSequence text) {
        text2.setText(text);
    }

    public CharSequence getRightHintText() {
        return rightText.getHint();
    }

    public void setRightHintText(@StringRes int textRes) {
        rightText.setHint(textRes);
    }

    public void setRightHintText(CharSequence text) {
        rightText.setHint(text);
    }

    public CharSequence getRightText() {
        return rightText.getText();
    }

    public void setRightText(@StringRes int textRes) {
        rightText.setText(textRes);
    }

    public void setRightText(CharSequence text) {
        rightText.setText(text);
    }

    public Drawable getLeftDrawable() {
        return leftImage.getDrawable();
    }

    /**
     * Forces the icon visible even in styles that hid it during construction.
     */
    public void setLeftDrawableResource(@DrawableRes int drawableRes) {
        leftImage.setVisibility(VISIBLE);
        leftImage.setImageResource(drawableRes);
    }

    public void setLeftDrawable(Drawable drawable) {
        leftImage.setVisibility(VISIBLE);
        leftImage.setImageDrawable(drawable);
    }

    /**
     * Replaces only the notice background; its visibility stays as it was.
     */
    public void setNoticeDrawable(Drawable drawable) {
        noticeView.setBackgroundDrawable(drawable);
    }

    /**
     * Example: in ITEM_STYLE_LIST1_NOTICE, setNoticeText(3) shows "3" and setNoticeText(0) hides
     * the notice; a positive number is shown as given, with no upper cap.
     */
    public void setNoticeText(int number) {
        if (number <= 0) {
            noticeView.setVisibility(GONE);// 若消息计数小于等于0,则不显示
        } else {
            // The count is only shown for the notice styles; for any other style a
            // positive number is ignored, so the notice keeps its earlier text and visibility. A
            // zero or negative number hides it in every style.
            if (itemStyle == ITEM_STYLE_LIST4_NOTICE_TWO_LINE
                    || itemStyle == ITEM_STYLE_LIST1_NOTICE
                    || itemStyle == ITEM_STYLE_LIST4_NOTICE_T07) {
                noticeView.setVisibility(VISIBLE);
                noticeView.setText(String.valueOf(number));
            }
        }
    }

    public void setNoticeDrawableResource(@DrawableRes int drawableRes) {
        noticeView.setBackgroundResource(drawableRes);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    /**
     * Reads the current state and sets the opposite, so a registered OnCheckedChangeListener is
     * called.
     */
    public void toggleChecked() {
        checkBox.setChecked(!isChecked());
    }

    /**
     * Returns the checkbox itself, so callers can change it beyond these helpers.
     */
    public CheckBox getCheckBox() {
        return checkBox;
    }

    /**
     * Replaces any listener set before.
     */
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    /**
     * With clickable false, taps on the checkbox no longer toggle it, while setChecked and
     * toggleChecked still work.
     */
    public void setCheckBoxClickable(boolean clickable) {
        checkBox.setClickable(clickable);
    }

    /**
     * Colours rootView, not this layout, so the area beside an inset divider keeps the c01
     * background; it also replaces the drawable set by ITEM_STYLE_CHECK_ONE_LINE_T06.
     */
    public void setItemBackgroundColor(@ColorRes int colorRes) {
        rootView.setBackgroundColor(getResources().getColor(colorRes));
    }

    public TextView getLeftTextView1() {
        return text1;
    }

    public TextView getLeftTextView2() {
        return text2;
    }

    public TextView getRightTextView() {
        return rightText;
    }

    /**
     * GONE when false, so the arrow's space and the margin set by setRightMargin are dropped from
     * the row.
     */
    public void setRightArrowVisable(boolean isVisable) {
        arrowImage.setVisibility(isVisable ? View.VISIBLE : View.GONE);
    }
}
