package com.allalix.hfs.raise.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.raiseReport.RaiseReportFragment;
import com.allalix.ui.YxTitleBar;

/**
 * Raise report of the student: error-book use, practice and result history, weak-knowledge counts.
 */
public class RaiseStudentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showFragment(this, "提分报告", RaiseReportFragment.getInstance());
    }

    /** Shows the host layout with its title and the given fragment. */
    static void showFragment(BaseActivity activity, String title, Fragment fragment) {
        activity.setContentView(R.layout.activity_raise_fragment_host);
        YxTitleBar titleBar = activity.findViewById(R.id.title_bar);
        titleBar.setTitle(title);
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector, view -> activity.finish());
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}
