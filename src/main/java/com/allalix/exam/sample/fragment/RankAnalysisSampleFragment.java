/*
 * Shows the rank analysis tab of the sample report as a ViewPager of per-paper pages with a
 * TabLayout. Nothing is bound when the view is built; onGetBrief creates the pager adapter for the
 * fixed sample id "93040" once the presenter returns a brief that has papers. The exam id from the
 * arguments is used only for logging. Visibility callbacks log how long the tab was on screen.
 */
package com.allalix.exam.sample.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.exam.ExamContract;
import com.allalix.exam.R;
import com.allalix.exam.rankAnalysis.RankAnalysisPagerAdapter;
import com.allalix.exam.sample.presenter.ExamSamplePresenter;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.yxrequest.v3.exam.entity.ExamBrief;

/**
 * 对应成绩报告中的排名分析
 */
public class RankAnalysisSampleFragment extends BaseFragment implements ExamContract.View {
    private View rootView;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ExamContract.Presenter presenter;
    private String examId;
    private long enterTime;

    public static RankAnalysisSampleFragment getInstance(String examId) {

        RankAnalysisSampleFragment fragment = new RankAnalysisSampleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("exam_id", examId);

        fragment.setArguments(bundle);
        return fragment;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built and data requested only once per instance, and later calls reuse the
        // cached view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_rank_analysis_sample, container, false);
            examId = getArguments().getString("exam_id");
            initViews();
            initPresenter();
        }
        // Logged on every onCreateView call, whether or not the view was cached.
        BossStatisticsUtils.logCjbg("ks_cjyybg_pmfx_in", examId);
        return rootView;
    }

    private void initViews() {
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);

    }

    private void initPresenter() {
        presenter = new ExamSamplePresenter(this);
        presenter.loadBrief("93040");
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        enterTime = System.currentTimeMillis();
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        // The logged duration is the time since the last onFragmentVisible, for example 25000 -
        // 10000 = 15000 ms.
        BossStatisticsUtils.logCjbgCount("ks_cjyybg_pmfx_stay", examId, System.currentTimeMillis() - enterTime);
    }

    @Override
    public void onGetBrief(ExamBrief examBrief) {
        // Both the brief and its paper list must be present before anything is bound; otherwise
        // the pager stays empty.
        if (examBrief != null && examBrief.getPapers() != null) {

            RankAnalysisPagerAdapter pagerAdapter = new RankAnalysisPagerAdapter(getChildFragmentManager(),
                    "93040",true,false);
            // The adapter is attached before its papers are set, and tabs are linked only after
            // that, so setupWithViewPager builds its tabs from an adapter that already holds the
            // papers.
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.setPaperBriefs(examBrief.getPapers());
            tabLayout.setupWithViewPager(viewPager);
            // Opens on the first paper's page.
            viewPager.setCurrentItem(0);

        }
    }

    @Override
    public void showProgress(boolean isShow) {

    }

    @Override
    public void showNoNetwork(boolean isLoad) {
        // Unlike the lost-score tab, this shows the no-data view whatever isLoad is.
        new NoDataView()
                .with(this).show();
    }


}
