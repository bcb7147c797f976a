/*
 * Lists intelligent practice records, with one PracticeHistorySubjectFragment page per subject. On
 * create it reads KEY_SHOW_UNFINISHED, sets up the title bar and asks PracticeRecordPresenter for
 * the subjects. showSubjects then installs a new pager adapter over that list, and showMessage
 * shows presenter messages as toasts. Each page fragment gets its subject and the unfinished flag.
 */
package com.allalix.hfs.raise.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.contract.IntelligentPracticeHistoryContract;
import com.allalix.hfs.raise.fragment.PracticeHistorySubjectFragment;
import com.allalix.hfs.raise.presenter.PracticeRecordPresenter;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.ui.YxTitleBar;
import com.allalix.utils.ListUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.raise.entity.SubjectPractice;

import java.util.List;

/**
 * Intelligent practice records, one page per subject; "KEY_SHOW_UNFINISHED" (the parent's entry)
 * lists unfinished practices too.
 */
public class IntelligentPracticeHistoryActivity extends BaseActivity implements IntelligentPracticeHistoryContract.View {
    private ViewPager viewPager;
    private boolean showUnfinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intelligent_practice_history);
        showUnfinished = getIntent().getBooleanExtra("KEY_SHOW_UNFINISHED", false);
        YxTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("练习记录");
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector, view -> finish());
        viewPager = findViewById(R.id.view_pager);
        PracticeRecordPresenter presenter = new PracticeRecordPresenter(new RaiseTask());
        presenter.setView(this);
        presenter.loadSubjects(false);
    }

    @Override
    public void showSubjects(List<SubjectPractice> data) {
        // The adapter below captures this list, and getItem, getCount and getPageTitle all read
        // it, so it must not change while the adapter is set.
        List<SubjectPractice> subjects = ListUtils.nullToEmpty(data);
        // Each call replaces the adapter, so a repeated showSubjects rebuilds every page; the page
        // fragments live in this activity's support fragment manager.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return PracticeHistorySubjectFragment.newInstance(subjects.get(position), showUnfinished);
            }

            @Override
            public int getCount() {
                return subjects.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles map the subject code to a display name through Subject.getSubjectName.
                return Subject.getSubjectName(subjects.get(position).getSubject());
            }
        });
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(this, msg);
    }
}
