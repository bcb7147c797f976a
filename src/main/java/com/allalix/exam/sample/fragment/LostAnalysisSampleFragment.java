/*
 * Shows the lost-score analysis tab of the sample report as a ViewPager with one page per paper,
 * with tabs titled from the adapter. The adapter is created empty when the view is built, and the
 * presenter fills its paper list through onGetBrief once the brief for the fixed sample id "93040"
 * loads. The exam id from the arguments is used only in the logged events. Visibility callbacks
 * measure how long the tab stays on screen.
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
import com.allalix.exam.lostAnalysis.adapter.ExamLostAnalysisPagerAdapter;
import com.allalix.exam.sample.presenter.ExamSamplePresenter;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.ui.nodata.NoDataView;
import com.allalix.yxrequest.v3.exam.entity.ExamBrief;
import com.allalix.yxrequest.v3.exam.entity.PaperBrief;

import java.util.List;

public class LostAnalysisSampleFragment extends BaseFragment implements ExamContract.View {
    private View rootView;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ExamLostAnalysisPagerAdapter pagerAdapter;
    private ExamContract.Presenter presenter;
    private String examId;
    private long enterTime;

    /**
     * The exam id travels in the arguments Bundle, so it is still available when the system
     * recreates the fragment.
     */
    public static LostAnalysisSampleFragment getInstance(String examId) {

        LostAnalysisSampleFragment fragment = new LostAnalysisSampleFragment();

        Bundle bundle = new Bundle();
        bundle.putString("exam_id", examId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns the same view without
        // building the pager or requesting data again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_lost_analysis_sample, container, false);
            examId = getArguments().getString("exam_id");
            initContent();

            initPresenter();
        }
        // Logged on every onCreateView call, including those that reuse the cached view.
        BossStatisticsUtils.logCjbg("ks_cjyybg_sffx_in", examId);
        return rootView;
    }

    private void initContent() {
        setupViewPager();
        setupTabLayout();
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        enterTime = System.currentTimeMillis();
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        // Stay time is the gap since the last onFragmentVisible; shown at 10000 ms and hidden at
        // 25000 ms logs 15000. enterTime starts at 0, so the value means a duration only after
        // onFragmentVisible has run.
        BossStatisticsUtils.logCjbgCount("ks_cjyybg_sffx_stay", examId, System.currentTimeMillis() - enterTime);
    }

    private void setupViewPager() {
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        // The adapter starts with no papers; onGetBrief supplies them after the brief loads.
        pagerAdapter = new ExamLostAnalysisPagerAdapter(getChildFragmentManager(), "93040",true);
        viewPager.setAdapter(pagerAdapter);
    }

    private void setupTabLayout() {
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void initPresenter() {
        presenter = new ExamSamplePresenter(this);
        presenter.loadBrief("93040");
    }

    @Override
    public void onGetBrief(ExamBrief examBrief) {
        // A null brief leaves the pager as it was. A brief is passed to the adapter even if its
        // paper list is null.
        if (examBrief != null) {
            List<PaperBrief> papers = examBrief.getPapers();
            pagerAdapter.setPapers(papers);
        }

    }

    @Override
    public void showProgress(boolean isShow) {

    }

    @Override
    public void showNoNetwork(boolean isLoad) {
        // The no-data view appears only when isLoad is true.
        if (isLoad) {
            new NoDataView()
                    .with(this).show();
        }
    }
}
