/*
 * Lists per-question scores for one exam paper in a vertical RecyclerView. onCreate reads the ids
 * and flags from the arguments. On first view creation the adapter is built, then a presenter is
 * chosen (the sample presenter when isSample is set, otherwise the regular one with isYlt) and
 * asked for the scores of examId and paperId. The presenter reports back through
 * showExamQuestionLostScore, which hands the rows to the adapter; the error callback takes no
 * action.
 */
package com.allalix.exam.lostAnalysis.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allalix.exam.R;
import com.allalix.exam.lostAnalysis.adapter.ExamQuestionLostScoreAdapter;
import com.allalix.exam.lostAnalysis.contract.ExamQuestionLostScoreContract;
import com.allalix.exam.lostAnalysis.presenter.ExamQuestionLostScorePresenter;
import com.allalix.exam.sample.presenter.ExamQuestionLostScoreSamplePresenter;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.v3.exam.entity.ExamPaperQuestionScore;

import java.util.List;

public class ExamQuestionLostScoreFragment extends BaseFragment implements ExamQuestionLostScoreContract.ExamQuestionLostScoreView {
    private View rootView;
    private RecyclerView recyclerView;

    private String examId;
    private String paperId;
    private boolean isSample;
    private boolean isYlt;
    private ExamQuestionLostScoreContract.ExamQuestionLostScoreBasePresenter presenter;
    private ExamQuestionLostScoreAdapter adapter;

    public static ExamQuestionLostScoreFragment getInstance(boolean isYlt, String examId, String paperId, boolean isSample) {
        ExamQuestionLostScoreFragment fragment = new ExamQuestionLostScoreFragment();
        Bundle args = new Bundle();
        args.putString("examId", examId);
        args.putString("paperId", paperId);
        args.putBoolean("isSample", isSample);
        args.putBoolean("isYlt", isYlt);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        examId = bundle.getString("examId");
        paperId = bundle.getString("paperId");
        isSample = bundle.getBoolean("isSample");
        // Defaults to true only when the key is absent; getInstance always writes it.
        isYlt = bundle.getBoolean("isYlt", true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The adapter must exist before the request starts, because a result delivered to
        // showExamQuestionLostScore writes into it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_exam_question_lost_score, container, false);
            initRecyclerView();
            initPresenter();
        }
        return rootView;
    }

    private void initRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ExamQuestionLostScoreAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    private void initPresenter() {
        //判断是否为样例页面
        if (isSample) {
            presenter = new ExamQuestionLostScoreSamplePresenter(this);
        } else {
            presenter = new ExamQuestionLostScorePresenter(this, isYlt);
        }
        // The request runs once per inflated view, not on every onCreateView.
        presenter.getQuestionScore(examId, paperId);
    }

    @Override
    public void showExamQuestionLostScore(List<ExamPaperQuestionScore> data) {
        adapter.setItems(data);
    }

    @Override
    public void showGetQuestionScoreError(YxHttpResult result) {

    }
}
