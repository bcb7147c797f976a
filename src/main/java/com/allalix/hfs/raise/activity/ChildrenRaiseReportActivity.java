/*
 * Hosts the raise report fragment under the title 孩子的提分报告 through
 * RaiseStudentActivity.showFragment; it sets no content view itself.
 */
package com.allalix.hfs.raise.activity;

import android.os.Bundle;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.raiseReport.RaiseReportFragment;

/**
 * The child's raise report, opened by a parent.
 */
public class ChildrenRaiseReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RaiseStudentActivity.showFragment(this, "孩子的提分报告", RaiseReportFragment.getInstance());
    }
}
