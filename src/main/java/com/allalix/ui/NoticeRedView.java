/*
 * A small frame that inflates a dot image and a count text, then shows the text only when the
 * count is positive. The showNoticeCount attribute sets only the initial visibility of the text,
 * which starts as "0". setNoticeCount stores the value for getNoticeCount and updates the text and
 * its visibility; the dot image is looked up but not changed afterwards.
 */
package com.allalix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 带未读数量的小红点
 */
public class NoticeRedView extends FrameLayout {
    private ImageView  circleIv;
    private TextView   countTv;
    private int        noticeCount;

    public NoticeRedView(@NonNull Context context) {
        // The shorter constructors chain to the three-argument one, so initView runs once per
        // instance.
        this(context, null);
    }

    public NoticeRedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoticeRedView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs,defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        View root = LayoutInflater.from(context).inflate(R.layout.yx_notice_red_view, this, true);
        circleIv = (ImageView) root.findViewById(R.id.notice_circle_iv);
        countTv = (TextView) findViewById(R.id.notice_count_tv);
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.NoticeRedView,defStyleAttr,0);
        // This attribute decides visibility only until the first setNoticeCount, which then
        // decides it from the count alone.
        if (ta.getBoolean(R.styleable.NoticeRedView_showNoticeCount,false)){
            countTv.setVisibility(View.VISIBLE);
        }else {
            countTv.setVisibility(View.GONE);
        }
        countTv.setText("0");
        ta.recycle();
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
        countTv.setVisibility(noticeCount > 0 ? View.VISIBLE : View.GONE);
        // The text is set even while hidden and has no cap, so 150 shows "150".
        countTv.setText(String.valueOf(noticeCount));
    }

    public int getNoticeCount() {
        return noticeCount;
    }
}
