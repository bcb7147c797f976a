/*
 * Shows the exam paper home screen: a horizontal strip of recently updated papers and a two-column
 * grid of per-subject paper counts. onCreate wires a new presenter to this activity, builds both
 * lists, then sends both requests at once using a period taken from the stored grade. Each success
 * callback dismisses progress and, on a non-null result, fills its count text and hands its list
 * to the adapter. The error callbacks only dismiss progress.
 */
package com.allalix.hfs.knowledge.exampaper.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.exampaper.adapter.ExamPaperLastUpdateAdapter;
import com.allalix.hfs.knowledge.exampaper.adapter.ExamPaperSubjectAdapter;
import com.allalix.hfs.knowledge.exampaper.contract.ExamPaperContract;
import com.allalix.hfs.knowledge.exampaper.presenter.ExamPaperPresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxdnaui.YxTitleBar1b;
import com.allalix.yxrequest.student.Student;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperLastUpdateInfo;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperOverView;
import com.allalix.yxrequest.tikuApi.entity.ExamPaperSubjectOverView;

import java.util.List;

public class ExamPaperActivity extends BaseActivity implements ExamPaperContract.ExamPaperView {

    private ExamPaperPresenter presenter;

    private YxTitleBar1b titleBar;

    private RecyclerView lastUpdateRecyclerView;
    private TextView lastUpdateSizeTv;
    private List<ExamPaperOverView> lastUpdateList;
    private ExamPaperLastUpdateAdapter lastUpdateAdapter;

    private RecyclerView subjectRecyclerView;
    private TextView examPaperSizeTv;
    private List<ExamPaperSubjectOverView.ExamPaperSubject> subjectList;
    private ExamPaperSubjectAdapter subjectAdapter;

    private String period;
    private String subject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_paper);

        presenter = new ExamPaperPresenter();
        // Set before loadData sends the two requests.
        presenter.setView(this);

        initViews();
        loadData();

        setEventId("zsk_sjk_home_in");
    }

    private void initViews() {
        initTitleBar();
        initLastUpdateList();
        initSubjectList();
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title);
    }

    private void initLastUpdateList() {
        lastUpdateSizeTv = findViewById(R.id.last_update_size_tv);
        lastUpdateRecyclerView = findViewById(R.id.last_update_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Recent papers scroll sideways in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lastUpdateRecyclerView.setLayoutManager(layoutManager);
        lastUpdateAdapter = new ExamPaperLastUpdateAdapter(this);
        lastUpdateRecyclerView.setAdapter(lastUpdateAdapter);
    }

    private void initSubjectList() {
        examPaperSizeTv = findViewById(R.id.exam_paper_size_tv);
        subjectRecyclerView = findViewById(R.id.subject_recycler_view);
        // Subjects are laid out two per row.
        subjectRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        subjectAdapter = new ExamPaperSubjectAdapter(this);
        subjectRecyclerView.setAdapter(subjectAdapter);
    }

    private void loadData(){
        // The period is derived from the grade saved in KnowledgePref and is reused by both
        // requests.
        period = Student.Grade.getKnowledgePeriod(KnowledgePref.getGrade());
        loadSubjectOverview();
        loadLastUpdate();
    }

    private void loadSubjectOverview() {
        // showProgress is called once per request, and each callback, success or error, calls
        // dismissProgress once, so the calls stay paired.
        showProgress();
        presenter.loadOverView(period, subject);
    }

    private void loadLastUpdate() {
        showProgress();
        presenter.loadLastUpdate(period);
    }

    @Override
    public void onGetExamPaperLastUpdate(ExamPaperLastUpdateInfo info) {
        dismissProgress();
        if (info != null) {
            // The shown count is capped at 30: a totalNum of 45 shows "30套", and 12 shows "12套".
            if (info.getTotalNum() >= 30) {
                lastUpdateSizeTv.setText("30套");
            } else {
                lastUpdateSizeTv.setText(info.getTotalNum() + "套");
            }
            // The list is kept in a field and also given to the adapter; a null info leaves the
            // earlier content as it was.
            lastUpdateList = info.getExampapers();
            lastUpdateAdapter.setPapers(lastUpdateList);
        }
    }

    @Override
    public void onGetExamPaperOverView(ExamPaperSubjectOverView info) {
        dismissProgress();
        if (info != null) {
            // Shows the overall paper count, then gives the subject list to the grid adapter.
            examPaperSizeTv.setText(info.getNum() + "套");
            subjectList = info.getSubjects();
            subjectAdapter.setSubjects(subjectList);
        }
    }

    @Override
    public void onGetExamPaperLastUpdateError(YxHttpResult result) {
        dismissProgress();
    }

    @Override
    public void onGetExamPaperOverViewError(YxHttpResult result) {
        dismissProgress();
    }
}
