/*
 * Shows how the student's score would rank in each other class of an exam. onCreate reads the exam
 * from the extra and asks the presenter for cross info. The presenter calls back setCrossInfo,
 * which turns each record from buildCrossRecords into a clickable row, and a row click starts a
 * cross that ends in crossSuccess.
 */
package com.allalix.exam.classCross;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.allalix.exam.R;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.yxrequest.exam.entity.CrossInfo;
import com.allalix.yxrequest.exam.entity.CrossRecord;
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;

/** Class cross: the student's score placed in each other class of the exam (extra "extra_trend"). */
public class ClassCrossActivity extends BaseActivity implements ClassCrossContract.View {

    private ClassCrossPresenter presenter;
    private HistoryExam.ListBean exam;
    private LinearLayout classList;
    private TextView resultTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_cross);
        classList = findViewById(R.id.ll_cross_classes);
        resultTv = findViewById(R.id.tv_cross_result);
        // The extra must hold a HistoryExam.ListBean; the lines below read its name, id, class and
        // score right away.
        exam = (HistoryExam.ListBean) getIntent().getSerializableExtra("extra_trend");
        ((TextView) findViewById(R.id.tv_cross_exam)).setText(exam.getName());
        presenter = new ClassCrossPresenter(this);
        presenter.queryCrossInfo(exam.getExamId(), exam.getClassName(), exam.getScore());
    }

    @Override
    public void setCrossInfo(CrossInfo info) {
        // Cleared first, so each call replaces the rows instead of appending to the old ones.
        classList.removeAllViews();
        for (CrossRecord record : presenter.buildCrossRecords(info)) {
            TextView item = new TextView(this);
            item.setText(record.isRecord() ? getString(R.string.class_cross_item_done, record.getClassName(), record.getRank())
                    : record.getClassName());
            // The enhanced for gives each pass its own record, so every row's click sends its own
            // record, along with the exam from onCreate.
            item.setOnClickListener(v -> presenter.startCross(record, exam));
            classList.addView(item);
        }
    }

    @Override
    public void crossSuccess(CrossRecord record) {
        resultTv.setText(getString(R.string.class_cross_item_done, record.getClassName(), record.getRank()));
    }
}
