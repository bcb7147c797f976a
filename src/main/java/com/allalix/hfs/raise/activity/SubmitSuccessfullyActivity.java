/*
 * Shows a fixed confirmation screen titled 提交成功 whose back button closes it; it loads nothing and
 * reads no extras.
 */
package com.allalix.hfs.raise.activity;

import android.os.Bundle;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.ui.YxTitleBar;

/**
 * Shown after a PK practice is submitted.
 */
public class SubmitSuccessfullyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_successfully);
        YxTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("提交成功");
        // Back only finishes this screen, returning to whatever started it.
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector, view -> finish());
    }
}
