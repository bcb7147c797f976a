/*
 * Textbook and edition settings screen. It reads the subject and a serialized user config from the
 * intent, titles the bar with the subject, and shows a settings fragment built from both values.
 * The back action finishes the screen.
 */
package com.allalix.hfs.homework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.homework.fragment.HomeworkBookSettingFragment;
import com.allalix.hfs.knowledge.R;
import com.allalix.ui.titlebarfactory.ATitleBarFactory;
import com.allalix.ui.titlebarfactory.TitleBarClickListener;
import com.allalix.ui.titlebarfactory.TitleBarType;
import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionUserConfig;

/**
 * des:教材和版本设置页
 */
public class HomeworkBookSettingActivity extends BaseActivity {
    public static final String KEY_SUBJECT = "key_subject";
    public static final String KEY_CONFIG = "key_config";
    private String subject;
    private ExamQuestionUserConfig userConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page event id is set before the content view is inflated.
        setEventId("zyds_szjc_self_in");
        setContentView(R.layout.activity_home_work_book_setting);
        readParams();
        initViews();
    }

    private void readParams() {
        Intent intent = getIntent();
        subject = intent.getStringExtra(KEY_SUBJECT);
        // getSerializableExtra returns null when the caller put no config, so the fragment may
        // receive a null config.
        userConfig = (ExamQuestionUserConfig) intent.getSerializableExtra(KEY_CONFIG);
    }

    private void initViews() {
        initTitleBar();
        addFragment();
    }

    private void initTitleBar() {
        YxTitleContainer titleContainer = findViewById(R.id.title);
        // The title is the subject followed by a fixed suffix. A null subject would show the text
        // "null" in front of that suffix.
        titleContainer.createTitleBar(ATitleBarFactory.class, TitleBarType.A_1)
                .setTitle(subject + "版本与教材设置")
                .setClickListener(new TitleBarClickListener() {
                    @Override
                    public void onBack() {
                        super.onBack();
                        finish();
                    }
                });
    }

    private void addFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // The fragment is added only when none was restored into the container.
        if (fm.findFragmentById(R.id.fragment_container_fl) != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment receives both the subject and the config it starts from.
        ft.add(R.id.fragment_container_fl, HomeworkBookSettingFragment.getInstance(subject, userConfig));
        ft.commit();
    }
}
