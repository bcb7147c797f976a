/*
 * Hosts a textbook-detail fragment for one subject passed in the intent. Its title bar's right
 * button opens the textbook settings screen. updateTitle stores the chosen subject, period,
 * edition and grade into a config object and shows them in the title bar. openSettings passes that
 * config to the settings screen. userConfig stays null until updateTitle has run. When the
 * settings screen returns RESULT_OK, the fragment created in addFragment is told to refresh.
 */
package com.allalix.hfs.homework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.homework.fragment.HomeworkBookDetailFragment;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.ui.YxTitleBar;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestionUserConfig;

public class HomeworkBookDetailActivity extends BaseActivity {

    /**
     * Request code for the settings screen, matched in onActivityResult.
     */
    private static final int REQUEST_SETTING = 1001;
    private YxTitleBar titleBar;
    private HomeworkBookDetailFragment fragment;
    private String subject;//传递过来的科目
    private ExamQuestionUserConfig userConfig;//用户设置的配置信息
    public static final String KEY_SUBJECT = "key_subject";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work_book_detail);
        // readParams runs first, because both the title and the fragment are built from subject.
        readParams();
        initViews();
        addFragment();
    }

    private void readParams() {
        subject = getIntent().getStringExtra(KEY_SUBJECT);
    }

    private void initViews() {
        initTitleBar();
    }

    private void addFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The fragment replaces any one restored after recreation, so the container holds one, and
        // the same reference is used later to refresh it.
        fragment = HomeworkBookDetailFragment.getInstance(subject);
        ft.replace(R.id.fragment_container_fl, fragment);
        ft.commit();
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title);
        titleBar.setTitle(subject);
        // The left button simply closes this screen.
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector, new YxTitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftClick(View v) {
                finish();
            }
        });
        titleBar.setRightButtonText("设置教材");
        titleBar.getRightTv().setMaxEms(8);
        // Truncating at the start keeps the end of the edition-plus-grade text visible when it is
        // wider than 8 ems.
        titleBar.getRightTv().setEllipsize(TextUtils.TruncateAt.START);
        titleBar.setOnRightButtonClickListener(new YxTitleBar.OnRightButtonClickListener() {
            @Override
            public void onRightClick(View v) {
                openSettings();
            }
        });
    }

    /**
     * 打开设置页
     */
    private void openSettings() {
        UmengEvent.onEvent(this, "kb_zyds_sx_Bjcsz");
        Intent intent = new Intent(this, HomeworkBookSettingActivity.class);
        intent.putExtra(HomeworkBookSettingActivity.KEY_SUBJECT, subject);
        // The click is logged per subject before the settings screen opens.
        szjcSubject(subject);
        // This is null when updateTitle has not yet been called.
        intent.putExtra(HomeworkBookSettingActivity.KEY_CONFIG, userConfig);
        startActivityForResult(intent, REQUEST_SETTING);
    }

    /**
     * 按科目记录设置教材的点击事件
     * @param subject 科目
     */
    public static void szjcSubject(String subject){
        // TextUtils.equals accepts null. A subject outside these five, including null, logs
        // nothing.
        if (TextUtils.equals(subject, "数学")) {
            LogUtils.logEvent("zyds_sx_szjc_click");
        } else if (TextUtils.equals(subject, "英语")) {
            LogUtils.logEvent("zyds_yw_szjc_click");
        } else if (TextUtils.equals(subject, "物理")) {
            LogUtils.logEvent("zyds_wl_szjc_click");
        } else if (TextUtils.equals(subject, "化学")) {
            LogUtils.logEvent("zyds_hx_szjc_click");
        } else if (TextUtils.equals(subject, "生物")) {
            LogUtils.logEvent("zyds_sw_szjc_click");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and unknown request codes leave the fragment as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SETTING:
                    fragment.refresh();
                    break;
            }
        }
    }
    /**
     * Puts the subject in the title and edition name plus grade in the right button, e.g. an
     * edition "X" and grade "Y" show "XY". The config is created on first use and its fields are
     * overwritten on each call, with the type set to "book".
     */
    public void updateTitle(String subject, String period, String editionName, String grade) {
        titleBar.setTitle(subject);
        titleBar.setRightButtonText(editionName + grade);
        if (userConfig == null) {
            userConfig = new ExamQuestionUserConfig();
        }
        userConfig.setSubject(subject);
        userConfig.setPeriod(period);
        userConfig.setPressVersion(editionName);
        userConfig.setGrade(grade);
        userConfig.setType("book");
    }
}
