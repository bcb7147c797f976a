/*
 * Hosts the downloading list in a single container.
 */
package com.allalix.exam.schoolNotice;

import android.os.Bundle;

import com.allalix.exam.R;
import com.allalix.hfs.base.BaseActivity;

/** Notice attachments being downloaded (the download button of the notice list). */
public class DownloadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_download);
        // After recreation the fragment manager restores the fragment itself, and adding it again
        // would duplicate it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_notice_download, DownloadingFragment.getInstance()).commit();
        }
    }
}
