package com.allalix.hfs.raise.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.fragment.IntelligentPracticeStudentFragment;
import com.allalix.yxrequest.enums.Subject;

/**
 * Intelligent practice home of a student: hosts the per-subject practice pager, opened on the
 * subject of the "subject_code" extra (all subjects without it).
 */
@Route(path = "/raise/practice_student_activity")
public class IntelligentPracticeStudentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RaiseStudentActivity.showFragment(this, "智能练习", createFragment(getIntent().getIntExtra("subject_code", Subject.All.getValue())));
    }

    protected Fragment createFragment(int subject) {
        return IntelligentPracticeStudentFragment.newInstance(subject);
    }
}
