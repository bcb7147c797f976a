/*
 * Reuses the student practice screen's setup, title and subject_code extra, and swaps only the
 * hosted fragment for the parent version.
 */
package com.allalix.hfs.raise.activity;

import android.support.v4.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.raise.fragment.IntelligentPracticeParentFragment;

/**
 * Intelligent practice home of a parent (the parent client's route).
 */
@Route(path = "/raise/practice_parent_activity")
public class IntelligentPracticeParentActivity extends IntelligentPracticeStudentActivity {

    @Override
    protected Fragment createFragment(int subject) {
        return IntelligentPracticeParentFragment.newInstance(subject);
    }
}
