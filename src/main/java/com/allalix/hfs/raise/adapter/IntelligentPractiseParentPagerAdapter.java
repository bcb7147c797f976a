/*
 * Parent variant of the subject pager: every real subject page hides its action view, so only the
 * name and weak-knowledge count remain.
 */
package com.allalix.hfs.raise.adapter;

import android.view.View;
import android.widget.TextView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.yxrequest.raise.entity.IntelligentSubjectOverView.SubjectOverView;

/**
 * Parent pages show the overview only; practising is the student's.
 */
public class IntelligentPractiseParentPagerAdapter extends IntelligentPracticeBasePagerAdapter {

    public IntelligentPractiseParentPagerAdapter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected void bindAction(TextView actionTv, SubjectOverView item) {
        actionTv.setVisibility(View.GONE);
    }
}
