/*
 * Draws a centered horizontal row of small round text markers, one per subject, used to move
 * between subject pages. setSubject rebuilds the row from a list, labels each marker through
 * getSubjectName and gives it a click that reports its index. setSubjectChosen then recolors the
 * markers so that one is highlighted. Clicks go through a single listener field that is read when
 * a marker is tapped, so the listener may be set before or after the row is built.
 */
package com.allalix.hfs.raise.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.hfs.raise.R;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.raise.entity.IntelligentSubjectOverView;

import java.util.List;

public class PractiseViewPagerIndicator extends LinearLayout {

    /**
     * Kept for drawable and color lookups; it is the same context passed to super.
     */
    private Context context;

    public PractiseViewPagerIndicator(Context context) {
        this(context, null);
    }

    public PractiseViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PractiseViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setSubject(List<IntelligentSubjectOverView.SubjectOverView> subjectList) {
        // A null or empty list leaves the current markers as they are instead of clearing them.
        if (subjectList == null || subjectList.size() == 0) {
            return;
        }
        // Existing markers are removed first, so calling setSubject again replaces the row rather
        // than adding to it.
        removeAllViews();
        for (int i = 0; i < subjectList.size(); i++) {
            TextView tv = new TextView(getContext());
            // Each marker is a 16dp square, and every marker after the first gets an 18dp left
            // margin; with three subjects the row is 3*16 + 2*18 = 84dp wide.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dp2px(16f), CommonUtils.dp2px(16f));
            if (i != 0) {
                params.leftMargin = CommonUtils.dp2px(18f);
            } else {
                params.leftMargin = 0;
            }
            tv.setLayoutParams(params);
            tv.setBackground(ContextCompat.getDrawable(context, R.drawable.shap_practive_indicator_gray));
            // Copy of the loop index for the lambda, which needs an effectively final value.
            final int position = i;
            tv.setOnClickListener(view -> {
                if (itemListener != null) {
                    itemListener.onItemClick(position);
                }
            });
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(ContextCompat.getColor(context, R.color.c23));
            tv.setTextSize(10);
            tv.setText(getSubjectName(subjectList.get(i).getSubject()));
            addView(tv, params);
        }
    }

    /**
     * Every marker except the one at index turns gray; an index outside 0..childCount-1 leaves
     * them all gray. The cast to TextView holds as long as setSubject is the only code that adds
     * children.
     */
    public void setSubjectChosen(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            if (i == index) {
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shap_practive_indicator_red));
                textView.setTextColor(ContextCompat.getColor(context, R.color.c01));
            } else {
                textView.setBackground(ContextCompat.getDrawable(context, R.drawable.shap_practive_indicator_gray));
                textView.setTextColor(ContextCompat.getColor(context, R.color.c23));
            }
        }
    }

    private OnIndicatorItemListener itemListener;

    public void setOnItemClickListener(OnIndicatorItemListener listener) {
        this.itemListener = listener;
    }

    public interface OnIndicatorItemListener {
        void onItemClick(int position);
    }

    /**
     * Maps subject codes to one-character labels. Codes -10 and 1 through 9 have labels, and any
     * other code gives an empty label, so that marker shows no text.
     */
    private String getSubjectName(int subject) {
        String name = "";
        switch (subject) {
            case -10:
                name = "空";
                break;
            case 1:
                name = "语";
                break;
            case 2:
                name = "数";
                break;
            case 3:
                name = "英";
                break;
            case 4:
                name = "物";
                break;
            case 5:
                name = "化";
                break;
            case 6:
                name = "生";
                break;
            case 7:
                name = "政";
                break;
            case 8:
                name = "历";
                break;
            case 9:
                name = "地";
                break;
            default:
                break;
        }
        return name;
    }
}
