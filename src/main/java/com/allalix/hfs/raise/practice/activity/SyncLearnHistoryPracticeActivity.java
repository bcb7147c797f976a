/*
 * Shows the user's practice history as one tab per subject. onCreate sets the layout and builds
 * the pager and tabs. It then creates a presenter backed by SyncLearnTask, attaches this view and
 * starts loading. The presenter replies through showSubjects, which hands the list to the pager
 * adapter, or through showNoData, which swaps the content for an empty-state view. initViews must
 * run before loading, because both callbacks use the fields it sets.
 */
package com.allalix.hfs.raise.practice.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.practice.adapter.SyncLearnPracticeHistoryPagerAdapter;
import com.allalix.hfs.raise.practice.contract.SyncLearnPracticeHistoryContract;
import com.allalix.hfs.raise.practice.presenter.SyncLearnPracticeRecordPresenter;
import com.allalix.hfs.raise.practice.task.SyncLearnTask;
import com.allalix.page.YxPage1A;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.tablayout.TabLayout;
import com.allalix.yxrequest.raise.entity.SubjectPractice;

import java.util.List;

public class SyncLearnHistoryPracticeActivity extends BaseActivity implements SyncLearnPracticeHistoryContract.View{

    private SyncLearnPracticeHistoryPagerAdapter pagerAdapter;
    private LinearLayout contentLayout;
    private YxPage1A noDataView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_synclearn_practice_history);
        initViews();
        // The presenter is kept only as a local. The view is attached before loadHistory so
        // results can reach showSubjects or showNoData.
        SyncLearnPracticeRecordPresenter presenter = new SyncLearnPracticeRecordPresenter(new SyncLearnTask());
        presenter.setView(this);
        presenter.loadHistory();
    }


    private void initViews(){
        ((YxTitleBar)findViewById(R.id.title)).setLeftButton(R.drawable.nav_button_back2_selector, (YxTitleBar.OnLeftButtonClickListener) view -> SyncLearnHistoryPracticeActivity.this.finish());
        ViewPager pager = (ViewPager)findViewById(R.id.viewpager);
        pagerAdapter = new SyncLearnPracticeHistoryPagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        TabLayout tabLayout = (TabLayout)findViewById(R.id.subject_tabs);
        // All three callbacks are empty, so selecting a tab only switches pages through
        // setupWithViewPager.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Tabs are built from the adapter's pages, which start empty until showSubjects supplies
        // the subjects.
        tabLayout.setupWithViewPager(pager);
        contentLayout = (LinearLayout)findViewById(R.id.content_ll);
        noDataView = (YxPage1A)findViewById(R.id.not_data_view);

    }


    @Override
    public void showSubjects(List<SubjectPractice> subjects) {
        // The adapter receives the whole subject list, and its pages and tabs are derived from it.
        pagerAdapter.setSubjectPractices(subjects);
    }

    @Override
    public void showNoData() {
        // The content is hidden and the empty view shown; both were looked up in initViews.
        contentLayout.setVisibility(View.GONE);
        noDataView.setVisibility(View.VISIBLE);
    }
}
