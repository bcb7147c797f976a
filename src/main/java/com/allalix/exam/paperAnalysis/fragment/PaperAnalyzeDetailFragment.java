package com.allalix.exam.paperAnalysis.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.utils.CommonUtils;
import com.allalix.yxrequest.v3.exam.entity.PaperQuestionDetail;

/** One question of a paper in the question detail pager: its name, score, answer and the student's answer, then its own page (SubjectiveFragment). */
public class PaperAnalyzeDetailFragment extends BaseFragment {

    public static PaperAnalyzeDetailFragment newInstance(PaperQuestionDetail.QuestionListBean question, String examId, String paperId) {
        PaperAnalyzeDetailFragment fragment = new PaperAnalyzeDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("question", question);
        args.putString("examId", examId);
        args.putString("paperId", paperId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paper_analyze_detail, container, false);
        PaperQuestionDetail.QuestionListBean question = (PaperQuestionDetail.QuestionListBean) getArguments().getSerializable("question");
        ((TextView) view.findViewById(R.id.tv_question_name)).setText(question.getName());
        ((TextView) view.findViewById(R.id.tv_question_score)).setText(
                CommonUtils.formatScore(question.getScore()) + "/" + CommonUtils.formatScore(question.getManfen()));
        ((TextView) view.findViewById(R.id.tv_question_answer)).setText(question.getAnswer());
        ((TextView) view.findViewById(R.id.tv_my_answer)).setText(question.getMyAnswer());
        if (savedInstanceState == null) { // the question's answer pictures and the student's note
            getChildFragmentManager().beginTransaction().add(R.id.fl_question_page, SubjectiveFragment.newInstance(question,
                    getArguments().getString("examId"), getArguments().getString("paperId"))).commit();
        }
        return view;
    }
}
