/*
 * Hosts the single-subject lost-score page, which stacks three child fragments: difficulty,
 * per-question lost analysis and knowledge-point statistics. It also acts as the view for a
 * presenter that fetches the data. When the page view is first inflated, the children are added
 * and a sample or regular presenter is asked for statistics and then the analysis. Callbacks send
 * the analysis to two children and the statistics to the third, finding each by tag and re-adding
 * it if absent. Empty statistics or a failed statistics request hide the knowledge section.
 */
package com.allalix.exam.lostAnalysis.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.exam.R;
import com.allalix.exam.lostAnalysis.contract.ExamQuestionLostAnalysisContract;
import com.allalix.exam.lostAnalysis.presenter.ExamQuestionLostAnalysisPresenter;
import com.allalix.exam.sample.presenter.ExamQuestionLostAnalysisSamplePresenter;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperKnowledgeState;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperQuestionLostAnalysis;

import java.util.List;

/**
 * 单科丢分情况
 */

public class ExamLostAnalysisSubjectFragment extends BaseFragment implements ExamQuestionLostAnalysisContract.ExamQuestionLostAnalysisView {

    /**
     * These fields are copied from the arguments in onCreate and passed on unchanged to the
     * children and the presenter.
     */
    private String examId;
    private String paperId;
    private boolean isSample;
    private String subject;
    private boolean lostAnalysisFlag;

    /**
     * Cached so that repeated onCreateView calls reuse the same view and do not add children or
     * start requests again.
     */
    private View rootView;

    private ExamQuestionLostAnalysisContract.ExamQuestionLostAnalysisBasePresenter presenter;

    /**
     * Child fragment manager, set in addChildFragments; the three lookup methods below depend on
     * it.
     */
    private FragmentManager fragmentManager;

    /**
     * Packs the arguments into the fragment's Bundle; onCreate reads them back under the same
     * keys.
     */
    public static ExamLostAnalysisSubjectFragment getInstance(boolean lostAnalysisFlag, String examId, String paperId, String subject, boolean isSample) {
        ExamLostAnalysisSubjectFragment fragment = new ExamLostAnalysisSubjectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("examId", examId);
        bundle.putString("paperId", paperId);
        bundle.putBoolean("isSample", isSample);
        bundle.putString("subject", subject);
        bundle.putBoolean("", lostAnalysisFlag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        examId = bundle.getString("examId");
        paperId = bundle.getString("paperId");
        isSample = bundle.getBoolean("isSample");
        subject = bundle.getString("subject");
        // The flag falls back to true if the arguments lack it.
        lostAnalysisFlag = bundle.getBoolean("", true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_exam_lost_analysis_subject, container, false);
            // Children are added before the presenter starts, so its callbacks find them by tag
            // rather than adding new ones.
            addChildFragments();
            initPresenter();
        }

        return rootView;
    }

    private void addChildFragments() {
        fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each child is registered under the tag its lookup method searches for; the lost-analysis
        // child uses a literal tag repeated in getLostAnalysisFragment.
        transaction.add(R.id.question_difficulty_fragment_container_ll,
                ExamQuestionDifficultyAnalysisFragment.getInstance(isSample, examId),
                ExamQuestionDifficultyAnalysisFragment.FRAGMENT_TAG);
        transaction.add(R.id.question_lost_analysis_fragment_container_ll,
                ExamQuestionLostAnalysisFragment.getInstance(lostAnalysisFlag, subject, examId, paperId, isSample),
                "ExamQuestionLostAnalysisFragment");
        transaction.add(R.id.exam_question_knowledge_stat_fragment_container_ll,
                ExamQuestionKnowledgeStatFragment.getInstance(),
                ExamQuestionKnowledgeStatFragment.FRAGMENT_TAG);
        transaction.commit();
    }

    private void initPresenter() {
        // Sample mode uses a separate presenter that takes no lost-analysis flag.
        if (isSample) {
            presenter = new ExamQuestionLostAnalysisSamplePresenter(this);
        } else {
            presenter = new ExamQuestionLostAnalysisPresenter(this,lostAnalysisFlag);
        }
        // Knowledge statistics are requested before the analysis, and the results come back
        // through the show methods below.
        presenter.getKnowledgeStat(examId, paperId);
        presenter.getAnalysis(examId, paperId);
    }

    /**
     * Returns the registered difficulty child, or creates, adds and returns a fresh one if the tag
     * lookup finds none.
     */
    private ExamQuestionDifficultyAnalysisFragment getDifficultyFragment() {
        ExamQuestionDifficultyAnalysisFragment fragment = (ExamQuestionDifficultyAnalysisFragment) fragmentManager.findFragmentByTag(ExamQuestionDifficultyAnalysisFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = ExamQuestionDifficultyAnalysisFragment.getInstance(isSample, examId);
            fragmentManager.beginTransaction()
                    .add(R.id.question_difficulty_fragment_container_ll, fragment, ExamQuestionDifficultyAnalysisFragment.FRAGMENT_TAG)
                    .commit();
        }
        return fragment;
    }

    /**
     * Same find-or-add pattern as getDifficultyFragment, using the literal tag from
     * addChildFragments.
     */
    private ExamQuestionLostAnalysisFragment getLostAnalysisFragment() {
        ExamQuestionLostAnalysisFragment fragment = (ExamQuestionLostAnalysisFragment) fragmentManager.findFragmentByTag("ExamQuestionLostAnalysisFragment");
        if (fragment == null) {
            fragment = ExamQuestionLostAnalysisFragment.getInstance(lostAnalysisFlag, subject,examId, paperId, isSample);
            fragmentManager.beginTransaction()
                    .add(R.id.question_lost_analysis_fragment_container_ll, fragment, "ExamQuestionLostAnalysisFragment")
                    .commit();
        }
        return fragment;
    }

    private ExamQuestionKnowledgeStatFragment getKnowledgeStatFragment() {
        ExamQuestionKnowledgeStatFragment fragment = (ExamQuestionKnowledgeStatFragment) fragmentManager.findFragmentByTag(ExamQuestionKnowledgeStatFragment.FRAGMENT_TAG);
        if (fragment == null) {
            fragment = ExamQuestionKnowledgeStatFragment.getInstance();
            fragmentManager.beginTransaction()
                    .add(R.id.exam_question_knowledge_stat_fragment_container_ll, fragment, ExamQuestionKnowledgeStatFragment.FRAGMENT_TAG)
                    .commit();
        }
        return fragment;
    }

    @Override
    public void showProgress(boolean b) {
        // Toggles the progress layer inside rootView; GONE rather than INVISIBLE frees its space.
        rootView.findViewById(R.id.progressLy).setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showExamQuestionLostAnalysis(ExamPaperQuestionLostAnalysis examQuestionLostAnalysis) {
        // The same analysis object feeds both the difficulty child and the lost-analysis child.
        getDifficultyFragment().setData(examQuestionLostAnalysis);
        getLostAnalysisFragment().setData(examQuestionLostAnalysis);
    }

    @Override
    public void showExamQuestionKnowledgeStat(List<ExamPaperKnowledgeState> knowledgeStates) {
        // Null or empty statistics hide the whole knowledge section instead of passing an empty
        // list to the child.
        if (knowledgeStates == null || knowledgeStates.size() == 0) {
            rootView.findViewById(R.id.exam_question_knowledge_stat_fragment_container_ll).setVisibility(View.GONE);
        } else {
            getKnowledgeStatFragment().setData(knowledgeStates);
        }
    }

    @Override
    public void showGetAnalysisError(YxHttpResult e) {

    }

    @Override
    public void showGetKnowledgeStatError(YxHttpResult e) {
        // A failed statistics request also hides the knowledge section, the same as an empty
        // result.
        rootView.findViewById(R.id.exam_question_knowledge_stat_fragment_container_ll).setVisibility(View.GONE);
    }

}
