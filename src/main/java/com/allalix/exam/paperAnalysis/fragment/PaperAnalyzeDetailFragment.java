/*
 * Built through newInstance, which stores the question and the two ids in the arguments.
 * onCreateView reads them back, writes the question's texts and, on first creation, adds the two
 * child fragments into their own containers. The tab listener then only switches which container
 * is visible, so both children exist and keep their state while hidden.
 */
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
import com.allalix.yxdnaui.TabLayout;
import com.allalix.yxrequest.v3.exam.entity.PaperQuestionDetail;

/** One question of a paper in the question detail pager: its name, score, answer and the student's answer, then its two pages under tabs:
 * the answers and note (SubjectiveFragment) and the statistics (StatisticalAnalysisFragment), each a ScrollableContainer with its own scroll view. */
public class PaperAnalyzeDetailFragment extends BaseFragment {

    /**
     * Arguments survive the system recreating the fragment, unlike constructor values, so
     * everything goes through the Bundle; the question must be Serializable to fit.
     */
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
        // Assumes the fragment was made by newInstance; without arguments this line throws.
        PaperQuestionDetail.QuestionListBean question = (PaperQuestionDetail.QuestionListBean) getArguments().getSerializable("question");
        ((TextView) view.findViewById(R.id.tv_question_name)).setText(question.getName());
        ((TextView) view.findViewById(R.id.tv_question_score)).setText(
                CommonUtils.formatScore(question.getScore()) + "/" + CommonUtils.formatScore(question.getManfen()));
        ((TextView) view.findViewById(R.id.tv_question_answer)).setText(question.getAnswer());
        ((TextView) view.findViewById(R.id.tv_my_answer)).setText(question.getMyAnswer());
        // After recreation the child fragment manager restores both children itself, and adding
        // them again would stack duplicates in the containers.
        if (savedInstanceState == null) { // the question's answer pictures and the student's note; its statistics
            getChildFragmentManager().beginTransaction().add(R.id.fl_question_page, SubjectiveFragment.newInstance(question,
                    getArguments().getString("examId"), getArguments().getString("paperId")))
                    .add(R.id.fl_question_stat, StatisticalAnalysisFragment.newInstance(question,
                    getArguments().getString("examId"), getArguments().getString("paperId"))).commit();
        }
        // The listener is attached after the tabs are added, so until the first tab change the
        // layout decides the visibility of both containers.
        TabLayout tabs = view.findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText("作答详情"));
        tabs.addTab(tabs.newTab().setText("数据统计分析"));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 shows the answer page and hides the statistics, and position 1 does
                // the reverse.
                view.findViewById(R.id.fl_question_page).setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                view.findViewById(R.id.fl_question_stat).setVisibility(tab.getPosition() == 1 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        return view;
    }
}
