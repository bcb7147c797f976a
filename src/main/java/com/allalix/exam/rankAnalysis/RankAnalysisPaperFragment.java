/*
 * Per-paper page with the same two child fragments as the exam-wide page, but its loads are scoped
 * to one paper. The paper id and grading type come from the PaperBrief argument, and onCreate
 * picks a sample or real presenter. Each child is created only when its tag is absent, and
 * creating it starts that child's load. Presenter callbacks route the results back through the
 * same getters.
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
import com.allalix.yxrequest.v3.exam.entity.PaperBrief;
import com.allalix.yxrequest.v3.exam.entity.SameGroupAnalysis;
import com.allalix.yxrequest.v3.exam.entity.ScoreTrend;

import java.util.List;

public class RankAnalysisPaperFragment extends BaseFragment implements RankAnalysisContract.View{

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
    private ExamMode examMode;
    private PaperBrief paperBrief;
    /**
     * This stays empty when no brief was passed, so the loads then receive an empty paper id.
     */
    private String paperId = "";
    private SchoolConfig schoolConfig;
    private boolean isYlt = false;

    /**
     * @param examId 考试Id
     * @param paperBrief 包含试卷信息
     * @param isSample 是否是样例
     * @return RankAnalysisPaperFragment
     */
    public static RankAnalysisPaperFragment newInstance(boolean isYlt, String examId, PaperBrief paperBrief, boolean isSample, ExamMode examMode) {
        RankAnalysisPaperFragment fragment = new RankAnalysisPaperFragment();
        Bundle bundle = new Bundle();
        bundle.putString("examId", examId);
        bundle.putSerializable("paperBrief", paperBrief);
        bundle.putBoolean("isSample", isSample);
        bundle.putSerializable("examMode", examMode);
        bundle.putBoolean(RankAnalysisActivity.IS_YLT, isYlt);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        examId = getArguments().getString("examId");
        paperBrief = (PaperBrief) getArguments().getSerializable("paperBrief");
        if(paperBrief != null) {
            paperId = paperBrief.getPaperId();
        }
        isSample = getArguments().getBoolean("isSample", false);
        examMode = (ExamMode) getArguments().getSerializable("examMode");
        // The default true differs from the field's false initializer, but newInstance always
        // writes this key.
        isYlt = getArguments().getBoolean(RankAnalysisActivity.IS_YLT, true);
        schoolConfig = ExamPref.getSchoolConfig();
        // Sample pages use the sample presenter, which gets no mode or isYlt flag.
        if(isSample){
            presenter = new RankAnalysisSamplePresenter(this);
        }else {
            presenter = new RankAnalysisPresenter(this, examMode, isYlt);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is reused across view recreation; only the first call inflates it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_rank_analysis, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        // Must run after binding, because the getters use the frame layouts' ids as containers.
        initFragments();
        return rootView;
    }

    private void initFragments() {
        childFragmentManager = getChildFragmentManager();

        getScoreGroupFragment();
        getScoreTrendsFragment();
    }

    @Override
    public void onGetSameGroupAnalysis(SameGroupAnalysis sameGroupAnalysis) {
        // If the child was lost, the getter recreates it and starts a new load before receiving
        // this result.
        getScoreGroupFragment().setGroupBean(sameGroupAnalysis);
    }

    @Override
    public void onGetScoreTrends(List<ScoreTrend> scoreTrends) {
        getScoreTrendsFragment().setBeatTrends(scoreTrends);
    }


    public SameGroupFragment getScoreGroupFragment() {
        SameGroupFragment scoreGroupFragment = (SameGroupFragment) childFragmentManager.findFragmentByTag("SameGroupFragment");
        if (scoreGroupFragment == null) {
            // The grading type comes from the paper itself, or 0 without a brief, unlike the
            // exam-wide page, which derives it from the exam mode.
            int gradingType = paperBrief != null ? paperBrief.getGradingType() : 0;
            // The final false marks the per-paper variant.
            scoreGroupFragment = SameGroupFragment.newInstance(isSample, examMode, gradingType, examId, false);
            childFragmentManager.beginTransaction()
                .add(mScoreGroupFl.getId(), scoreGroupFragment, "SameGroupFragment")
                .commitAllowingStateLoss();
            // Committing now makes later lookups by tag find this child, so no duplicate is added.
            childFragmentManager.executePendingTransactions();
            // The load is scoped to examId plus paperId; isScoreStage uses the school config read
            // in onCreate.
            presenter.loadPaperAnalysis(examId, paperId, schoolConfig.isScoreStage(examId));
        }
        return scoreGroupFragment;
    }

    public ScoreTrendsFragment getScoreTrendsFragment() {
        ScoreTrendsFragment scoreTrendsFragment = (ScoreTrendsFragment) childFragmentManager.findFragmentByTag("ScoreTrendsFragment");
        if (scoreTrendsFragment == null) {
            scoreTrendsFragment = ScoreTrendsFragment.newInstance(examId, isSample, false);
            childFragmentManager.beginTransaction()
                    .add(mScoreTrendsFl.getId(), scoreTrendsFragment, "ScoreTrendsFragment")
                    .commitAllowingStateLoss();
            childFragmentManager.executePendingTransactions();
            // Unlike the exam-wide trend call, no isYlt flag is passed here; the presenter already
            // received it at construction.
            presenter.loadPaperTrends(examId, paperId);
        }
        return scoreTrendsFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound frame fields; the kept rootView is bound again on the next
        // onCreateView.
        unbinder.unbind();
    }
}
