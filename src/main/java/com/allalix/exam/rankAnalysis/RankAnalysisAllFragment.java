/*
 * Exam-wide page that the pager shows first when an exam has several papers. onCreate reads the
 * arguments and picks a sample or real presenter. Each time the view is created, the fragment
 * makes sure the same-group and score-trend child fragments sit in their frame layouts. A child is
 * created only when no fragment with its tag exists, and only creation starts the matching
 * presenter load. The presenter's callbacks send results back through the same getters.
 */
package com.allalix.exam.rankAnalysis;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.rankAnalysis.contract.RankAnalysisContract;
import com.allalix.exam.rankAnalysis.contract.RankAnalysisPresenter;
import com.allalix.exam.sample.presenter.RankAnalysisSamplePresenter;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.yxrequest.config.entity.SchoolConfig;
import com.allalix.yxrequest.v3.enums.ExamMode;
import com.allalix.yxrequest.v3.exam.entity.SameGroupAnalysis;
import com.allalix.yxrequest.v3.exam.entity.ScoreTrend;

import java.util.List;

public class RankAnalysisAllFragment extends BaseFragment implements RankAnalysisContract.View{

    @BindView(R.id.scoreGroupFl)
    FrameLayout mScoreGroupFl;
    @BindView(R.id.scoreTrendsFl)
    FrameLayout mScoreTrendsFl;

    private FragmentManager childFragmentManager;

    private View rootView;
    Unbinder unbinder;
    private String examId;
    private boolean isSample;
    private RankAnalysisContract.Presenter presenter;
    private ExamMode examMode = ExamMode.OHTER;
    private SchoolConfig schoolConfig;
    private boolean isYlt = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        examId = getArguments().getString("examId");
        isSample = getArguments().getBoolean("isSample", false);
        // This replaces the OHTER default with the argument, even when the argument is null.
        examMode = (ExamMode) getArguments().getSerializable("examMode");
        schoolConfig = ExamPref.getSchoolConfig();
        // The default here is true, unlike the activity's false. newInstance always writes this
        // key, so the default applies only to arguments built elsewhere.
        isYlt = getArguments().getBoolean(RankAnalysisActivity.IS_YLT, true);
        if(isSample){
            presenter=new RankAnalysisSamplePresenter(this);
        }else {
            presenter = new RankAnalysisPresenter(this, examMode, isYlt);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view survives view destruction and is inflated only the first time. Views are
        // bound again on every call because onDestroyView unbinds them.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_rank_analysis, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);

        // This must come after bind, because the getters read the ids of the bound frame layouts.
        initFragments();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public static RankAnalysisAllFragment newInstance(boolean isYlt, String examId, boolean isSample, ExamMode examMode) {
        RankAnalysisAllFragment fragment = new RankAnalysisAllFragment();
        Bundle bundle = new Bundle();
        bundle.putString("examId", examId);
        bundle.putBoolean("isSample", isSample);
        bundle.putSerializable("examMode", examMode);
        bundle.putBoolean(RankAnalysisActivity.IS_YLT, isYlt);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initFragments() {
        childFragmentManager = getChildFragmentManager();

        getScoreGroupFragment();
        getScoreTrendsFragment();
    }
    @Override
    public void onGetSameGroupAnalysis(SameGroupAnalysis sameGroupAnalysis) {
        // The getter returns the existing child. If the child is missing, the getter creates it
        // and starts a new load.
        getScoreGroupFragment().setGroupBean(sameGroupAnalysis);
    }

    @Override
    public void onGetScoreTrends(List<ScoreTrend> scoreTrends) {
        getScoreTrendsFragment().setBeatTrends(scoreTrends);
    }


    public SameGroupFragment getScoreGroupFragment() {
        SameGroupFragment scoreGroupFragment = (SameGroupFragment) childFragmentManager.findFragmentByTag("SameGroupFragment");
        if (scoreGroupFragment == null) {
            // THREE_THREE or THREE_ONE_TWO gives 1; any other mode, including WEN_LI, OHTER or
            // null, gives 0. The final true marks the exam-wide variant.
            int gradingType = (examMode == ExamMode.THREE_THREE || examMode == ExamMode.THREE_ONE_TWO) ? 1 : 0;
            scoreGroupFragment = SameGroupFragment.newInstance(isSample, examMode, gradingType, examId, true);
            childFragmentManager.beginTransaction()
                    .add(mScoreGroupFl.getId(), scoreGroupFragment, "SameGroupFragment")
                    .commitAllowingStateLoss();
            // Running the add immediately makes later findFragmentByTag calls return this child
            // instead of adding a duplicate.
            childFragmentManager.executePendingTransactions();
            // The load runs only when the child is first created; isScoreStage comes from the
            // school config read in onCreate.
            presenter.loadExamAnalysis(examId, schoolConfig.isScoreStage(examId));
        }
        return scoreGroupFragment;
    }

    public ScoreTrendsFragment getScoreTrendsFragment() {
        ScoreTrendsFragment scoreTrendsFragment = (ScoreTrendsFragment) childFragmentManager.findFragmentByTag("ScoreTrendsFragment");
        if (scoreTrendsFragment == null) {
            scoreTrendsFragment = ScoreTrendsFragment.newInstance(examId, isSample, true);
            childFragmentManager.beginTransaction()
                    .add(mScoreTrendsFl.getId(), scoreTrendsFragment, "ScoreTrendsFragment")
                    .commitAllowingStateLoss();
            childFragmentManager.executePendingTransactions();
            // Trends are requested with this page's isYlt flag and exam id only.
            presenter.loadExamTrends(isYlt, examId);
        }
        return scoreTrendsFragment;
    }

}
