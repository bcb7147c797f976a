/*
 * A vertical row holding a label with a left drawable, an arrow, a notice dot and a count text,
 * with optional divider views above and below. initAttributes sets the background, inflates the
 * layout, binds the children and then applies XML attributes through the public setters. Dividers
 * are built on demand: setTopLine inserts a new view at index 0 and setBottomLine appends one at
 * the end, each first removing the divider it added before. noticeCount and showNoticeCount
 * together decide whether setNoticeCount shows a number, a plain dot or nothing.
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
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 消息提醒的条目
 */
public class NoticeItem extends LinearLayout {
    public static final int LINE_NONE = 0;
    public static final int LINE_FULL = 2;//全长
    public static final int LINE_INDENT_LEFT = 3;//左边缩进14dp
    public static final int LINE_INDENT_BOTH = 4;//两边各缩进14dp
    /**
     * Same 14 dp margins on both sides as LINE_INDENT_BOTH, but coloured with R.color.r14_20
     * instead of R.color.c04.
     */
    public static final int LINE_INDENT_BOTH_LIGHT = 5;
    /**
     * Left margin only; the top divider uses 48 dp and the bottom divider 53 dp.
     */
    public static final int LINE_INDENT_LEFT_WIDE = 6;

    @IntDef({LINE_NONE,LINE_FULL,LINE_INDENT_LEFT,LINE_INDENT_BOTH,LINE_INDENT_BOTH_LIGHT,LINE_INDENT_LEFT_WIDE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LINE_STYLE{}

    /**
     * The view with id root from the inflated layout; setItemBackgroundColor colours this view,
     * not the outer layout coloured in initAttributes.
     */
    private View itemRoot;

    private TextView leftTv;
    private ImageView arrowIv;

    // 条目上下划线
    private @LINE_STYLE
    int topLine = LINE_NONE;
    private @LINE_STYLE
    int bottomLine = LINE_NONE;
    /**
     * Divider currently added by setTopLine, or null when the style is LINE_NONE; topLine holds
     * the style, so setting the same style again does nothing.
     */
    private View topLineView;
    private View bottomLineView;

    private ImageView circleIv;
    private TextView countTv;
    /**
     * Kept even while both indicators are hidden, so setShowNoticeCount can redraw with the
     * current value.
     */
    private int noticeCount = 0;
    private boolean showNoticeCount;

    public NoticeItem(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public NoticeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public NoticeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, defStyleAttr);
    }

    private void initAttributes(AttributeSet attrs, int defStyleAttr) {
        // The vertical orientation lets the divider inserted at index 0 sit above the inflated
        // content and the appended divider sit below it.
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.c01));

        LayoutInflater.from(getContext()).inflate(R.layout.yx_notice_item, this, true);

        // Must run before the attributes are applied, because every setter called below
        // dereferences the bound children.
        initViews();
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.NoticeItem, defStyleAttr, 0);

        // topLine starts at LINE_NONE, so an absent or LINE_NONE attribute adds no divider.
        if (ta.hasValue(R.styleable.NoticeItem_topLine)) {
            setTopLine(ta.getInt(R.styleable.NoticeItem_topLine, LINE_NONE));
        }
        if (ta.hasValue(R.styleable.NoticeItem_bottomLine)) {
            setBottomLine(ta.getInt(R.styleable.NoticeItem_bottomLine, LINE_NONE));
        }

        // getResourceId gives 0 when the attribute is absent, and passing 0 leaves the label with
        // no left drawable.
        int resId = ta.getResourceId(R.styleable.NoticeItem_noticeDrawableLeft, 0);
        setLeftDrawableResource(resId);

        boolean isShowNoticeCount = ta.getBoolean(R.styleable.NoticeItem_isShowNoticeCount, false);
        // The count is stored before setShowNoticeCount, which re-applies it through
        // setNoticeCount(getNoticeCount()) so the flag and the count take effect together.
        noticeCount = ta.getInteger(R.styleable.NoticeItem_noticeCount, 0);
        setShowNoticeCount(isShowNoticeCount);

        // getText returns null when the attribute is absent.
        leftTv.setText(ta.getText(R.styleable.NoticeItem_leftText));

        if (ta.hasValue(R.styleable.NoticeItem_leftTextColor)) {
            leftTv.setTextColor(ta.getColor(R.styleable.NoticeItem_leftTextColor, leftTv.getCurrentTextColor()));
        }
        if (ta.hasValue(R.styleable.NoticeItem_leftTextSize)) {
            float leftTextSize = ta.getDimension(R.styleable.NoticeItem_leftTextSize, leftTv.getTextSize());
            // getDimension returns pixels, so the size is applied in pixels.
            leftTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTextSize);
        }

        ta.recycle();
    }

    private void initViews() {
        itemRoot = findViewById(R.id.root);
        arrowIv = (ImageView) findViewById(R.id.arrowIv);
        leftTv = (TextView) findViewById(R.id.leftTv);
        circleIv = (ImageView) findViewById(R.id.notice_circle_iv);
        countTv = (TextView) findViewById(R.id.notice_count_tv);
    }

    public void setTopLine(@LINE_STYLE int line) {
        // Returning early keeps a repeated call from rebuilding a divider that already has the
        // requested style.
        if (line == topLine) return;

        topLine = line;
        // Removes the old divider only if it is still a child of this view, then drops the
        // reference either way.
        if (topLineView != null && topLineView.getParent() == this) {
            removeView(topLineView);
            topLineView = null;
        }

        // With LINE_NONE the style is recorded but no divider is created, so topLineView stays
        // null.
        if (line == LINE_NONE) {
            return;
        }

        topLineView = new View(getContext());
        // Full width, with a height of 0.5 dp passed through YxDisplayUtil.dp2px; each case below
        // sets only the colour and the side margins.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, YxDisplayUtil.dp2px(getContext(), 0.5f));
        switch (topLine) {
            case LINE_NONE:

                break;
            case LINE_FULL:

                topLineView.setBackgroundColor(getResources().getColor(R.color.c04));
                break;
            case LINE_INDENT_BOTH:
                topLineView.setBackgroundColor(getResources().getColor(R.color.c04));
                lp.setMargins(YxDisplayUtil.dp2px(getContext(), 14), 0, YxDisplayUtil.dp2px(getContext(), 14), 0);
                break;
            case LINE_INDENT_LEFT:
                topLineView.setBackgroundColor(getResources().getColor(R.color.c04));
                lp.setMargins(YxDisplayUtil.dp2px(getContext(), 14), 0, 0, 0);
                break;
            case LINE_INDENT_BOTH_LIGHT:
                topLineView.setBackgroundColor(getResources().getColor(R.color.r14_20));
                lp.setMargins(YxDisplayUtil.dp2px(getContext(), 14), 0, YxDisplayUtil.dp2px(getContext(), 14), 0);
                break;
            case LINE_INDENT_LEFT_WIDE:
                topLineView.setBackgroundColor(getResources().getColor(R.color.c04));
                lp.setMargins(YxDisplayUtil.dp2px(getContext(), 48), 0, 0, 0);
                break;
        }
        // Index 0 puts the divider above the inflated content and any other children.
        addView(topLineView, 0, lp);
    }

    /**
     * Same steps as setTopLine, except that the divider is appended at the end and the wide style
     * indents by 53 dp.
     */
    public void setBottomLine(@LINE_STYLE int line) {
        if (line == bottomLine) return;
        bottomLine = line;
        if (bottomLineView != null && bottomLineView.getParent() == this) {
            removeView(bottomLineView);
            bottomLineView = null;
        }
        if (line == LINE_NONE) {
            return;
        }

        bottomLineView = new View(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, YxDisplayUtil.dp2px(getContext(), 0.5f));
        switch (bottomLine) {
            case LINE_NONE:

                break;
            case LINE_FULL:

                bottomLineView.setBackgroundColor(getResources().getColor(R.color.c04));
                break;
            case LINE_INDENT_BOTH:
                bottomLineView.setBackgroundColor(getResources().getColor(R.color.c04));
                lp.setMargins(YxDisplayUtil.dp2px(getContext(), 14), 0, YxDisplayUtil.dp2px(getContext(), 14), 0);
                break;
            case LINE_INDENT_LEFT:
                bottomLineView.setBackgroundColor(getResources().getColor(R.color.c04));
                lp.setMargins(YxDisplayUtil.dp2px(getContext(), 14), 0, 0, 0);
                break;
            case LINE_INDENT_BOTH_LIGHT:
                bottomLineView.setBackgroundColor(getResources().getColor(R.color.r14_20));
                lp.setMargins(YxDisplayUtil.dp2px(getContext(), 14), 0, YxDisplayUtil.dp2px(getContext(), 14), 0);
                break;
            case LINE_INDENT_LEFT_WIDE:
                bottomLineView.setBackgroundColor(getResources().getColor(R.color.c04));
                lp.setMargins(YxDisplayUtil.dp2px(getContext(), 53), 0, 0, 0);
                break;
        }
        // Added without an index, so it lands after every current child, below the content.
        addView(bottomLineView, lp);
    }

    /**
     * 设置左边文字与图片之间的间距
     *
     * @param resId 间距的尺寸资源
     */
    private void setDrawableLeftMargin(@DimenRes int resId) {
        // getDimension returns pixels as a float, truncated here to an int padding.
        leftTv.setCompoundDrawablePadding((int) getResources().getDimension(resId));
    }

    public CharSequence getLeftText() {
        return leftTv.getText();
    }

    public void setLeftText(@StringRes int resId) {
        leftTv.setText(resId);
    }

    public void setLeftText(CharSequence charSequence) {
        leftTv.setText(charSequence);
    }

    /**
     * A resId of 0 removes the left drawable; the top, right and bottom drawables are always
     * cleared.
     */
    public void setLeftDrawableResource(@DrawableRes int resId) {
        leftTv.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * A null drawable removes the left drawable; the other three sides are cleared as well.
     */
    public void setLeftDrawable(Drawable drawable) {
        leftTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setItemBackgroundColor(@ColorRes int res) {
        itemRoot.setBackgroundColor(getResources().getColor(res));
    }

    public TextView getLeftTextView() {
        return leftTv;
    }

    /**
     * Re-applies the current count at once so that switching modes takes effect without a new
     * count.
     */
    public void setShowNoticeCount(boolean isShowCount) {
        this.showNoticeCount = isShowCount;
        setNoticeCount(getNoticeCount());
    }

    public int getNoticeCount() {
        return noticeCount;
    }

    /**
     * Example: 5 with showNoticeCount true shows "5" and hides the dot; with false it shows only
     * the dot; 0 or a negative count hides both. Unlike NoticeCountView, the count has no "99+"
     * cap.
     */
    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
        if (noticeCount > 0) {
            if (showNoticeCount) {
                countTv.setVisibility(View.VISIBLE);
                countTv.setText(String.valueOf(noticeCount));
                circleIv.setVisibility(View.GONE);
            } else {
                circleIv.setVisibility(View.VISIBLE);
                countTv.setVisibility(View.GONE);
            }

        } else {
            countTv.setVisibility(View.GONE);
            circleIv.setVisibility(View.GONE);
        }

    }
}
