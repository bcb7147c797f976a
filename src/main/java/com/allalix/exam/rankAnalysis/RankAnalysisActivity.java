/*
 * Reads the exam id and isYlt flag from the launching intent, logs an entry event and asks an
 * ExamPresenter for the exam brief. When onGetBrief delivers it, the activity builds a non-sample
 * RankAnalysisPagerAdapter over the brief's papers and links the tab strip to the pager. onResume
 * and onPause bracket each visible stretch so its length can be logged. The presenter drives
 * showProgress and showNoNetwork.
 */
package com.allalix.exam.rankAnalysis;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allalix.exam.ExamContract;
import com.allalix.exam.ExamPresenter;
import com.allalix.exam.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.yxdnaui.TabLayout;
import com.allalix.yxrequest.v3.exam.entity.ExamBrief;

/**
 * 自己的页面
 */
public class RankAnalysisActivity extends BaseActivity implements ExamContract.View {

    public static final String EXTRA_EXAMID = "extra_examid";
    public static final String IS_YLT = "isYlt";
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    private String examId;

    private long startTime;
    private boolean isYlt = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_analysis);
        ButterKnife.bind(this);
        examId = getIntent().getStringExtra(EXTRA_EXAMID);
        isYlt = getIntent().getBooleanExtra(IS_YLT, false);
        BossStatisticsUtils.logCjbg("ks_pmfx_self_in", examId);
        ExamPresenter examPresenter = new ExamPresenter(this);
        examPresenter.loadBrief(examId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The duration is measured from the latest onResume, so each visible stretch is logged on
        // its own.
        BossStatisticsUtils.logCjbgCount("ks_pmfx_self_stay", examId, System.currentTimeMillis() - startTime);
    }

    @Override
    public void onGetBrief(ExamBrief examBrief) {
        // false is the isSample flag, so the pages use the real presenter. The adapter is attached
        // before papers are set; setPaperBriefs then notifies the pager to build the pages.
        final RankAnalysisPagerAdapter pagerAdapter = new RankAnalysisPagerAdapter(getSupportFragmentManager(), examId, false, isYlt);
        mViewPager.setAdapter(pagerAdapter);
        pagerAdapter.setPaperBriefs(examBrief.getPapers());
        // Without a mode from the brief, the adapter keeps its OHTER default.
        if(examBrief.getMode() != null) {
            pagerAdapter.setExamMode(examBrief.getMode());
        }
        // Tabs are built from the adapter's page titles, so this must follow setPaperBriefs.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);

    }

    @Override
    public void showProgress(boolean show) {
        findViewById(R.id.progressLy).setVisibility(show ? View.VISIBLE : View.GONE);
    }


    @Override
    public void showNoNetwork(boolean show) {
        // The noNetworkLy layout is always hidden; when show is true, a NoDataView is attached in
        // its place.
        findViewById(R.id.noNetworkLy).setVisibility(View.GONE);
        if(show) {
            new NoDataView()
                    .attach(this)
                    .show();
        }
    }
}
