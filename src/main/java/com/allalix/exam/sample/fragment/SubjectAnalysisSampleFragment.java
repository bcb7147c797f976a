/*
 * Shows the subject analysis tab of the sample report as two child fragments: strengths and
 * weaknesses, and subject trend. The children are added once when the view is first built. The
 * presenter then loads analysis for the fixed sample id "93040", and showSubjectAnalysisData
 * passes the same result to both children through their setData. The exam id from the arguments is
 * used only in the logged events. Visibility callbacks log how long the tab stays on screen.
 */
package com.allalix.exam.sample.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.exam.R;
import com.allalix.exam.sample.presenter.ExamSubjectAnalysisSamplePresenter;
import com.allalix.exam.subjectAnalysis.ExamSubjectAnalysisContract;
import com.allalix.exam.subjectAnalysis.fragment.ExamAdvDisadvAnalysisFragment;
import com.allalix.exam.subjectAnalysis.fragment.ExamSubjectTrendFragment;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.utils.BossStatisticsUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperAnalysis;

/**
 * 对应成绩报告中的学科分析
 */
public class SubjectAnalysisSampleFragment extends BaseFragment implements ExamSubjectAnalysisContract.ExamSubjectAnalysisView {

    private View rootView;
    private ExamSubjectAnalysisContract.ExamSubjectAnalysisBasePresenter presenter;
    private FragmentManager childFragmentManager;

    private String examId;
    /**
     * This mode is passed unchanged to every analysis request made here.
     */
    private ExamMode examMode = ExamMode.OHTER;
    private long enterTime;

    public static SubjectAnalysisSampleFragment getInstance(String examId) {

        SubjectAnalysisSampleFragment fragment = new SubjectAnalysisSampleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("exam_id", examId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view means the children are added and the analysis requested only on the
        // first onCreateView.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_subject_analysis_sample, container, false);
            examId = getArguments().getString("exam_id");
            addChildFragments();
            initPresenter();
        }
        BossStatisticsUtils.logCjbg("ks_cjyybg_xkfx_in", examId);
        return rootView;
    }

    @Override
    protected void onFragmentVisible() {
        super.onFragmentVisible();
        enterTime = System.currentTimeMillis();
    }

    @Override
    protected void onFragmentInvisible() {
        super.onFragmentInvisible();
        // Stay time is now minus the last visible time, for example 25000 - 10000 = 15000 ms.
        BossStatisticsUtils.logCjbgCount("ks_cjyybg_xkfx_stay", examId, System.currentTimeMillis() - enterTime);
    }

    private void addChildFragments() {
        // Kept in a field so that the getters below can look children up after this setup has run.
        childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // These tags must match the ones used in the lookups below. With a different tag, the
        // lookup would miss and a second copy would be added.
        // Children restored with this fragment after recreation are kept, not added again.
        if (childFragmentManager.findFragmentByTag("ExamAdvDisadvAnalysisFragment") == null) {
            transaction.add(R.id.adv_dis_analysis_ll, ExamAdvDisadvAnalysisFragment.getInstance(null,true), "ExamAdvDisadvAnalysisFragment");
        }
        if (childFragmentManager.findFragmentByTag("ExamSubjectTrendFragment") == null) {
            transaction.add(R.id.tend_subject_ll, ExamSubjectTrendFragment.getInstance(), "ExamSubjectTrendFragment");
        }
        // Both children are added in one transaction, so they are attached together.
        transaction.commit();
    }

    private void initPresenter() {
        presenter = new ExamSubjectAnalysisSamplePresenter(this);
        presenter.loadAnalysis("93040", examMode);
    }


    @Override
    public void showSubjectAnalysisData(ExamPaperAnalysis examPaperAnalysis) {
        showAdvDisadvAnalysis(examPaperAnalysis);
        showSubjectTrend(examPaperAnalysis);

    }

    private void showAdvDisadvAnalysis(ExamPaperAnalysis data) {
        getAdvDisadvFragment().setData(data);
    }

    private void showSubjectTrend(ExamPaperAnalysis data) {
        getSubjectTrendFragment().setData(data);
    }

    /**
     * Returns the child under its tag and adds a new one if none is found, so setData always gets
     * a fragment.
     */
    private ExamAdvDisadvAnalysisFragment getAdvDisadvFragment() {
        ExamAdvDisadvAnalysisFragment fragment = (ExamAdvDisadvAnalysisFragment) childFragmentManager.findFragmentByTag("ExamAdvDisadvAnalysisFragment");
        if (fragment == null) {
            fragment = ExamAdvDisadvAnalysisFragment.getInstance(null,true);
            childFragmentManager.beginTransaction().add(R.id.adv_dis_analysis_ll, fragment, "ExamAdvDisadvAnalysisFragment").commit();
        }
        return fragment;
    }

    private ExamSubjectTrendFragment getSubjectTrendFragment() {
        // Same lookup-or-add pattern as the strengths fragment, using the trend tag and container.
        ExamSubjectTrendFragment fragment = (ExamSubjectTrendFragment) childFragmentManager.findFragmentByTag("ExamSubjectTrendFragment");
        if (fragment == null) {
            fragment = ExamSubjectTrendFragment.getInstance();
            childFragmentManager.beginTransaction().add(R.id.tend_subject_ll, fragment, "ExamSubjectTrendFragment").commit();
        }
        return fragment;
    }

    @Override
    public void showError(YxHttpResult result) {

    }
}
