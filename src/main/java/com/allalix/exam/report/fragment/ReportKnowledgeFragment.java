/*
 * Requests the knowledge points of every paper in the exam overview as the view is created, then
 * handles each reply as it arrives. Each list is recorded under its paper id, and a list with
 * entries also appends one text row naming the paper's subject and its points. Rows therefore
 * follow the order the replies come back, not the paper order.
 */
package com.allalix.exam.report.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.exam.report.contract.KnowledgePresenter;
import com.allalix.exam.report.contract.ScoreReportContract;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.yxrequest.exam.entity.PaperKnowledge;
import com.allalix.yxrequest.v3.exam.entity.ExamOverView;
import com.allalix.yxrequest.v3.exam.entity.PaperOverView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The score report's knowledge points: one row per paper naming the points it tested. */
public class ReportKnowledgeFragment extends BaseFragment implements ScoreReportContract.KnowledgeView {

    /**
     * Holds, per paper id, the last list received, including empty or null ones; haveKnowledges
     * reads it.
     */
    private final Map<String, List<PaperKnowledge>> knowledges = new HashMap<>();
    private LinearLayout container;
    private ExamOverView overView;

    public static ReportKnowledgeFragment newInstance(ExamOverView overView) {
        ReportKnowledgeFragment fragment = new ReportKnowledgeFragment();
        Bundle args = new Bundle();
        args.putSerializable("overView", overView);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_knowledge, parent, false);
        container = view.findViewById(R.id.ll_report_knowledge);
        overView = (ExamOverView) getArguments().getSerializable("overView");
        KnowledgePresenter presenter = new KnowledgePresenter(this);
        for (PaperOverView paper : overView.getPapers()) {
            presenter.loadKnowledges(overView.getExamId(), paper.getPaperId());
        }
        return view;
    }

    @Override
    public void onGetPaperKnowledges(String paperId, List<PaperKnowledge> list) {
        // Stored before the empty check, so a paper that returned nothing is still recorded.
        knowledges.put(paperId, list);
        if (list == null || list.isEmpty()) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (PaperKnowledge knowledge : list) {
            names.add(knowledge.getName());
        }
        // Falls back to the paper id when no paper in the overview matches; when several match,
        // the last one wins.
        String subject = paperId;
        for (PaperOverView paper : overView.getPapers()) {
            if (TextUtils.equals(paper.getPaperId(), paperId)) subject = paper.getSubject();
        }
        TextView row = new TextView(getContext());
        // For example, subject 数学 with points A and B gives "数学：A、B".
        row.setText(subject + "：" + TextUtils.join("、", names));
        container.addView(row);
    }

    @Override
    public boolean haveKnowledges(String paperId) {
        List<PaperKnowledge> list = knowledges.get(paperId);
        // True only once a non-empty list has arrived for that paper; before its reply, or after
        // an empty or null one, it is false.
        return list != null && !list.isEmpty();
    }
}
