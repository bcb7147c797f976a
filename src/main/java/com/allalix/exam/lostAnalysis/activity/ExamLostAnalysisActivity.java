/*
 * Shows one tab per paper of an exam and logs the visit and how long the screen stays visible.
 * onCreate reads the exam id and ylt flag from the intent, builds an empty pager adapter with its
 * tab layout, then asks ExamPresenter to load the exam brief. When the presenter calls back
 * onGetBrief, the brief's paper list goes to the adapter, which rebuilds the pages and tab titles.
 * The presenter also drives the progress and no-network callbacks.
 */
package com.allalix.exam.lostAnalysis.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.allalix.exam.ExamContract;
import com.allalix.exam.ExamPresenter;
import com.allalix.exam.R;
import com.allalix.exam.lostAnalysis.adapter.ExamLostAnalysisPagerAdapter;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.yxdnaui.TabLayout;
import com.allalix.yxrequest.v3.exam.entity.ExamBrief;
import com.allalix.yxrequest.v3.exam.entity.PaperBrief;

import java.util.List;

/**
 * 试卷失分分析
 */

public class ExamLostAnalysisActivity extends BaseActivity implements ExamContract.View {
    public static final String KEY_EXAM_ID = "key_exam_id";
    public static final String IS_YLT = "isYlt";
    private ViewPager viewPager;
    private ExamLostAnalysisPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ExamContract.Presenter presenter;
    private long resumeTime;
    private String examId;
    private boolean isYlt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_lost_analysis);
        examId = getIntent().getStringExtra(KEY_EXAM_ID);
        // A missing extra means true, the opposite of the adapter's own default of false.
        isYlt = getIntent().getBooleanExtra(IS_YLT, true);
        BossStatisticsUtils.logCjbg("ks_sffx_self_in", examId);
        // Views come first so pagerAdapter already exists when onGetBrief delivers papers.
        initViews();
        initPresenter();
    }

    private void initPresenter() {
        presenter = new ExamPresenter(this);
        presenter.loadBrief(examId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause logs the time since this moment. For example, resumed at 1000 ms and paused at
        // 6000 ms logs a stay of 5000 ms.
        resumeTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        BossStatisticsUtils.logCjbgCount("ks_sffx_self_stay", examId, System.currentTimeMillis() - resumeTime);
    }

    private void initViews() {
        initViewPager();
        initTabLayout();
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // The sample flag is fixed to false here. isYlt is set before setAdapter so the pages
        // built later read it.
        pagerAdapter = new ExamLostAnalysisPagerAdapter(getSupportFragmentManager(), examId, false);
        pagerAdapter.setYlt(isYlt);
        viewPager.setAdapter(pagerAdapter);
    }

    private void initTabLayout() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // The pager already has its adapter, so the tabs take their titles from getPageTitle and
        // refresh when the paper list changes.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onGetBrief(ExamBrief examBrief) {
        // A null brief leaves the adapter without papers, so there are zero pages and zero tabs.
        if (examBrief != null) {
            List<PaperBrief> papers = examBrief.getPapers();
            pagerAdapter.setPapers(papers);
        }
    }

    @Override
    public void showProgress(boolean show) {
        findViewById(R.id.progressLy).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoNetwork(boolean noNetwork) {
        // The layout's own no-network view is hidden in both cases. A NoDataView is attached in
        // its place only when there is no network.
        findViewById(R.id.noNetworkLy).setVisibility(View.GONE);
        if (noNetwork) {
            new NoDataView().attach(this).show();
        }
    }

}
