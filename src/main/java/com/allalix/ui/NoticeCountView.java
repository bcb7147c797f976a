/*
 * Draws a notice dot and an unread-count badge whose backgrounds, alert icon, padding and count
 * text colour come from XML attributes. All three constructors go through initView, which inflates
 * the layout, styles the children and then hides both indicators. setTypeNoticeCount stores a
 * count per type in typeCounts and shows the dot when any stored count is positive.
 * setSchoolNoticeCount drives the count badge directly and caps its text at "99+". Callers choose
 * between the map-driven dot and the direct badge setter.
 */
package com.allalix.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * 有通知数量、通知类型的红点，通知类型对照表：
 * <p>
 * 通知类型 {@link #TYPE_CIRCLE}:圈子朋友圈<br>
 * 通知类型 {@link #TYPE_SCHOOL}:学校内群消息
 */
public class NoticeCountView extends RelativeLayout {
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_SCHOOL = 2;

    @IntDef({TYPE_CIRCLE, TYPE_SCHOOL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CIRCLE_TYPE {
    }

    private TextView circleTv;
    private TextView countTv;
    private ImageView alertIv;
    private RelativeLayout rootLayout;
    /**
     * Latest count for each type. A later put for the same type replaces the earlier value, and
     * entries are never removed, so a type reset to 0 stays in the map as a zero entry.
     */
    private Map<Integer, Integer> typeCounts = new HashMap<>();

    public NoticeCountView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public NoticeCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public NoticeCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // attachToRoot is true, so the inflated children become children of this view, and the
        // findViewById calls on this view below can reach them.
        LayoutInflater.from(context).inflate(R.layout.yx_notice_count_view, this, true);
        circleTv = (TextView) findViewById(R.id.tv_notice_circle);
        countTv = (TextView) findViewById(R.id.tv_notice_count);
        alertIv = (ImageView) findViewById(R.id.iv_notice);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        // With the one-argument constructor attrs is null, so only theme and style values can
        // appear here; the array is recycled once all reads are done.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.NoticeCountView, defStyleAttr, 0);
        if (ta.hasValue(R.styleable.NoticeCountView_noticeCountViewBg)) {
            Drawable backgroundDrawable = ta.getDrawable(R.styleable.NoticeCountView_noticeCountViewBg);
            countTv.setBackgroundDrawable(backgroundDrawable);
        }

        if (ta.hasValue(R.styleable.NoticeCountView_noticeCircleViewBg)) {
            Drawable backgroundCircle = ta.getDrawable(R.styleable.NoticeCountView_noticeCircleViewBg);
            circleTv.setBackgroundDrawable(backgroundCircle);
        }
        if (ta.hasValue(R.styleable.NoticeCountView_noticeAlertBg)) {
            Drawable alertIcon = ta.getDrawable(R.styleable.NoticeCountView_noticeAlertBg);
            alertIv.setImageDrawable(alertIcon);
        }

        // The left padding is read only when a right padding is present, so a left value set alone
        // is not applied; top and bottom padding are always set to 0.
        if (ta.hasValue(R.styleable.NoticeCountView_noticePaddingRight)) {
            int paddingRight = (int) ta.getDimension(R.styleable.NoticeCountView_noticePaddingRight, 0);
            int paddingLeft = (int) ta.getDimension(R.styleable.NoticeCountView_noticePaddingLeft, 0);
            rootLayout.setPadding(paddingLeft, 0, paddingRight, 0);
        }

        // Falls back to black when no count text colour is given.
        ColorStateList countTextColorList = ta.getColorStateList(R.styleable.NoticeCountView_noticeCountTextColor);
        if (countTextColorList == null) {
            countTextColorList = ColorStateList.valueOf(Color.BLACK);
        }
        countTv.setTextColor(countTextColorList);

        ta.recycle();

        // Both indicators start hidden; setSchoolNoticeCount(0) also sets the badge text to "0".
        setCircleNoticeCount(0);
        setSchoolNoticeCount(0);
    }

    public void setAlertViewIcon(@DrawableRes int resId) {
        alertIv.setImageResource(resId);
    }

    /**
     * 设置对应类型的未读数量，有任一类型未读时显示红点
     *
     * @param type        通知类型对照表
     * @param countNotice 针对各种类型的未读数量
     */
    public void setTypeNoticeCount(@CIRCLE_TYPE int type, int countNotice) {
        // The dot is recomputed from the whole map, so a zero for one type still leaves it visible
        // while another type is positive.
        typeCounts.put(type, countNotice);
        circleTv.setVisibility(hasNotice() ? View.VISIBLE : View.GONE);
    }

    /**
     * Stops at the first positive value; an empty map or one holding only zero or negative counts
     * gives false.
     */
    private boolean hasNotice() {
        boolean hasNotice = false;
        for (Map.Entry<Integer, Integer> entry : typeCounts.entrySet()) {
            if (entry.getValue() > 0) {
                hasNotice = true;
                break;
            }
        }
        return hasNotice;
    }

    // -----------------------------------------------------------------
    // 圈子通知
    // -----------------------------------------------------------------

    private void setCircleNoticeCount(int circleCount) {
        // Sets visibility directly without touching typeCounts, so the next setTypeNoticeCount
        // recomputes the dot from the map alone.
        circleTv.setVisibility(circleCount > 0 ? View.VISIBLE : View.GONE);
    }

    // -----------------------------------------------------------------
    // 学校通知
    // -----------------------------------------------------------------

    public final void setSchoolNoticeCount(int schoolCount) {
        // Final, which keeps subclasses from changing a method that runs during construction.
        // Examples: 0 hides the badge with text "0", 99 shows "99", 150 shows "99+".
        countTv.setVisibility(schoolCount > 0 ? View.VISIBLE : View.GONE);
        countTv.setText(schoolCount > 99 ? "99+" : String.valueOf(schoolCount));
    }
}
