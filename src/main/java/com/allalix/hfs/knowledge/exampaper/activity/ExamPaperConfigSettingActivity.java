/*
 * Hosts the exam paper config setting fragment under a router path. It passes the fragment a
 * subject name, an optional saved user config and a period read from the intent. When a config is
 * present, its period replaces the one from the intent. The fragment is added only on a fresh
 * start, and the title bar's back button closes the activity.
 */
package com.allalix.hfs.knowledge.exampaper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.exampaper.fragment.ExamPaperConfigSettingFragment;
import com.allalix.ui.YxTitleBar;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperUserConfig;

@Route(path = "/knowledge/ExamPaperConfigSettingActivity")
public class ExamPaperConfigSettingActivity extends BaseActivity {

    /**
     * Intent keys read in onCreate; the subject name uses its own literal key instead.
     */
    public static final String KEY_CONFIG = "key_config";
    public static final String KEY_PERIOD = "key_period";

    private YxTitleBar titleBar;

    private String period;
    private String subjectName;
    private ExamPaperUserConfig userConfig;

    private ExamPaperConfigSettingFragment settingFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_paper_config_setting);

        Intent intent = getIntent();
        subjectName = intent.getStringExtra("key_subject_name");
        userConfig = (ExamPaperUserConfig) intent.getSerializableExtra(KEY_CONFIG);
        period = intent.getStringExtra(KEY_PERIOD);
        // The config's period takes priority, so a config whose period is null yields null even
        // when the intent carried one.
        if (userConfig != null) {
            period = userConfig.getPeriod();
        }
        initFragment();

    }

    private void initFragment() {
        initTitleBar();
        // The fragment is added only when none was restored into the container.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container_ll) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // settingFragment is set only here, so after a restore it stays null while the restored
        // fragment is shown.
        settingFragment = ExamPaperConfigSettingFragment.getInstance(subjectName, userConfig, period);
        transaction.add(R.id.fragment_container_ll, settingFragment);
        transaction.commit();
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title);
        // The back button only finishes this activity.
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector, v -> finish());
    }

}
