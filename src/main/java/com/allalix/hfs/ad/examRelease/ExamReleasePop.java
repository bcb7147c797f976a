/*
 * Fills one pop-up from an exam overview. show() inflates it with parent's layout params, without
 * attaching it, and sets the title from the student's formatted name. It fills the content from
 * the weakest subject, then adds the view to parent. The know button removes that same view and
 * then calls the listener, which may be null.
 */
package com.allalix.hfs.ad.examRelease;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.R;
import com.allalix.utils.StringUtils;
import com.allalix.yxrequest.students.entity.RecentlyExamOverview;

/**
 * The pop-up telling that the latest exam's scores are out, over the whole window; closing it
 * removes it and tells the listener.
 */
public class ExamReleasePop {

    public interface OnDismissListener {
        void onDismiss();
    }

    private final RecentlyExamOverview overview;
    private final Activity activity;

    public ExamReleasePop(RecentlyExamOverview overview, Activity activity) {
        this.overview = overview;
        this.activity = activity;
    }

    public void show(ViewGroup parent, OnDismissListener listener) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_exam_release, parent, false);
        ((TextView) view.findViewById(R.id.tv_exam_release_title)).setText(activity.getString(
                ExamClentCompat.String.getNameTipConciseRes(), StringUtils.formatName(HfsCommonPref.getStudentName())));
        // A null or empty weakest-subject text leaves the content blank, rather than a sentence
        // with no subject in it.
        String worst = overview.getWorstSubjectText();
        ((TextView) view.findViewById(R.id.tv_exam_release_content)).setText(TextUtils.isEmpty(worst) ? ""
                : activity.getString(R.string.exam_release_worst_subject, worst));
        // The lambda captures parent and this view, so the button removes only the pop-up this
        // call added.
        view.findViewById(R.id.btn_exam_release_know).setOnClickListener(v -> {
            parent.removeView(view);
            if (listener != null) {
                listener.onDismiss();
            }
        });
        parent.addView(view);
    }
}
