/*
 * Shows question counts per subject for the student's stage in a two-column grid. On create it
 * maps the saved grade to a knowledge period, asks ExamQuestionPresenter for the counts and passes
 * the result to ExamQuestionAdapter. On error the adapter is given null, with no_item_ll
 * registered as its empty view.
 */
package com.allalix.hfs.knowledge.examquestion.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.allalix.hfs.KnowledgePref;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.examquestion.adapter.ExamQuestionAdapter;
import com.allalix.hfs.knowledge.examquestion.contract.ExamQuestionContract;
import com.allalix.hfs.knowledge.examquestion.presenter.ExamQuestionPresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.ui.YxTitleBar;
import com.allalix.yxrequest.student.Student;
import com.allalix.yxrequest.tikuApi.entity.ExamQuestion;

/**
 * 试题库首页：当前学段各学科的试题数
 */
public class ExamQuestionActivity extends BaseActivity implements ExamQuestionContract.ExamQuestionView {

    private ExamQuestionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_question);
        setTitle((YxTitleBar) findViewById(R.id.title));
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter and its empty view must be in place before the load starts, since either
        // callback may arrive from then on.
        adapter = new ExamQuestionAdapter(this);
        adapter.setEmptyView(findViewById(R.id.no_item_ll));
        recyclerView.setAdapter(adapter);
        // The presenter is held only as a local; the screen is updated only through the two
        // callbacks below.
        ExamQuestionPresenter presenter = new ExamQuestionPresenter();
        presenter.setView(this);
        presenter.loadSubjectNum(Student.Grade.getKnowledgePeriod(KnowledgePref.getGrade()));
    }

    @Override
    public void onGetExamQuestionSubjectNum(ExamQuestion questionList) {
        adapter.setExamQuestion(questionList);
    }

    @Override
    public void onGetExamQuestionSubjectNumError(YxHttpResult result) {
        adapter.setExamQuestion(null);
    }
}
