/*
 * Opens RaiseStudentActivity's shared fragment host with the title 老师布置的作业 and the homework
 * fragment; this activity keeps no state of its own.
 */
package com.allalix.hfs.raise.activity;

import android.os.Bundle;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.fragment.TeacherCoachHomeworkFragment;

/**
 * The homework teachers set, as a list of practices.
 */
public class TeacherCoachHomeworkActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RaiseStudentActivity.showFragment(this, "老师布置的作业", TeacherCoachHomeworkFragment.getInstance());
    }
}
