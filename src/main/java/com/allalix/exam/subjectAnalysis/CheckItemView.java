/*
 * A row of two or three tappable text segments with dividers, inflated into this LinearLayout
 * itself. A tap on a segment gives it its own position-specific background and the c01 text color.
 * The other two segments lose their background and take the r25 color, and then the matching
 * listener method is called. The highlighted segment is not stored in any field, so the views'
 * styling is the only record of the selection. setItemCount switches between two and three
 * segments, and the text setters fill each segment from a string or a resource id.
 */
package com.allalix.exam.subjectAnalysis;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.exam.R;

public class CheckItemView extends LinearLayout implements View.OnClickListener {

    private TextView leftTv;
    public TextView middleTv;
    private TextView rightTv;
    private View leftDivider;
    private View rightDivider;

    /**
     * Null until setOnItemClickListener is called. Every callback in onClick is guarded, so taps
     * before that still restyle the segments.
     */
    private OnItemClickListener itemClickListener;

    /**
     * All three constructors funnel into the three-argument one, so initView runs exactly once
     * whichever one the framework or caller uses.
     */
    public CheckItemView(Context context) {
        this(context, null);
    }

    public CheckItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated children become children of this view. That is why
        // the findViewById calls below, made on this, can find them, and they only work after this
        // line.
        LayoutInflater.from(context).inflate(R.layout.layout_check_item_view, this, true);
        leftTv = (TextView) findViewById(R.id.left_tv);
        middleTv = (TextView) findViewById(R.id.middle_tv);
        rightTv = (TextView) findViewById(R.id.right_tv);
        leftDivider = findViewById(R.id.left_divider);
        rightDivider = findViewById(R.id.right_divider);
        // All three segments share this one listener, and onClick tells them apart by view id.
        leftTv.setOnClickListener(this);
        middleTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.left_tv) {
            // Each branch sets all three segments, not just the tapped one. This clears whichever
            // segment was highlighted before without having to know which it was.
            leftTv.setBackgroundResource(R.drawable.bg_subject_analysis_left_item);
            leftTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.c01, null));
            middleTv.setBackgroundDrawable(null);
            middleTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.r25, null));
            rightTv.setBackgroundDrawable(null);
            rightTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.r25, null));
            // The callback fires after the restyle, and it fires again even when the tapped
            // segment was already selected.
            if (itemClickListener != null) {
                itemClickListener.onLeftItemClick();
            }
        } else if (viewId == R.id.middle_tv) {
            leftTv.setBackgroundDrawable(null);
            leftTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.r25, null));
            middleTv.setBackgroundResource(R.drawable.bg_subject_analysis_middle_item);
            middleTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.c01, null));
            rightTv.setBackgroundDrawable(null);
            rightTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.r25, null));
            if (itemClickListener != null) {
                itemClickListener.onMiddleItemClick();
            }
        } else if (viewId == R.id.right_tv) {
            leftTv.setBackgroundDrawable(null);
            leftTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.r25, null));
            middleTv.setBackgroundDrawable(null);
            middleTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.r25, null));
            rightTv.setBackgroundResource(R.drawable.bg_subject_analysis_right_item);
            rightTv.setTextColor(ResourcesCompat.getColor(getResources(), R.color.c01, null));
            if (itemClickListener != null) {
                itemClickListener.onRightItemClick();
            }
        }
    }

    /**
     * Only 2 and 3 change anything; any other count leaves the current visibility as it is. The
     * left divider is never touched here.
     */
    public void setItemCount(int count) {
        if (count == 2) {
            // GONE removes the middle segment from the layout so it takes no space. The right
            // divider goes with it, leaving only the left one between the remaining two segments.
            middleTv.setVisibility(GONE);
            rightDivider.setVisibility(GONE);
        } else if (count == 3) {
            middleTv.setVisibility(VISIBLE);
            rightDivider.setVisibility(VISIBLE);
        }
    }

    public void setLeftText(String leftStr) {
        leftTv.setText(leftStr);
    }

    /**
     * This overload resolves a string resource id, while the String overload sets the text as
     * given; the middle and right setters follow the same pair.
     */
    public void setLeftText(@StringRes int leftRid) {
        leftTv.setText(leftRid);
    }

    public void setMiddleText(String middleStr) {
        middleTv.setText(middleStr);
    }

    public void setMiddleText(@StringRes int middleRid) {
        middleTv.setText(middleRid);
    }

    public void setRightText(String rightStr) {
        rightTv.setText(rightStr);
    }

    public void setRightText(@StringRes int rightRid) {
        rightTv.setText(rightRid);
    }

    /**
     * Exactly one method is called per tap, matching the segment that was tapped.
     */
    public interface OnItemClickListener {
        void onLeftItemClick();

        void onMiddleItemClick();

        void onRightItemClick();
    }
}
