/*
 * Shows the user's psychological assessment records in a list and opens the matching screen when
 * one is tapped. onCreate wires up the RecyclerView, adapter, empty view and a MyPsychoPresenter.
 * Each onResume asks the presenter for the records, which come back through onGetPsychoRecordList
 * into setData. The activity's assessments field and the adapter's items are kept as the same
 * list, because taps look up records in assessments by position.
 */
package com.allalix.haofenshu.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.allalix.haofenshu.R;
import com.allalix.haofenshu.mine.adapter.PsychologicalAssessmentListAdapter;
import com.allalix.haofenshu.mine.contract.PsychoScalesContract;
import com.allalix.haofenshu.mine.presenter.MyPsychoPresenter;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.yxrequest.psychoScales.entity.PsychologicalAssessment;

import java.util.ArrayList;
import java.util.List;

public class PsychologicalAssessmentListActivity extends BaseActivity implements
        PsychoScalesContract.MyPsychoView, BaseRecyclerAdapter.OnItemClickListener {

    private RecyclerView recyclerView;
    private PsychologicalAssessmentListAdapter adapter;
    List<PsychologicalAssessment> assessments = new ArrayList<>();
    private MyPsychoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_psychologicalassessment_list, R.id.back);
        setEventId("wd_wdcp_self_in");
        recyclerView = (RecyclerView) findViewById(R.id.lv_content_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PsychologicalAssessmentListAdapter(this, assessments);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(findViewById(R.id.rl_no_data_psy_test));
        adapter.setOnItemClickListener(this);
        presenter = new MyPsychoPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate refreshes the list each time the screen comes
        // back to the front, for example after leaving a test or a report.
        presenter.loadRecordList();
    }

    public void setData(List<PsychologicalAssessment> data) {
        // A null result is ignored, so the list shown before stays in place.
        if (data == null) {
            return;
        }
        // The field is replaced before the adapter gets the list, so onItemClick reads the same
        // list the rows were bound from.
        this.assessments = data;
        adapter.setItems(assessments);
    }

    @Override
    public void onGetPsychoRecordList(List<PsychologicalAssessment> data) {
        setData(data);
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent = new Intent();
        // Progress 1 opens the test screen and 2 opens the report, each given the record number
        // under PYSCHO_NO; any other value does nothing on tap.
        switch (assessments.get(position).getProgress()) {
            case 1:
                intent.setClass(this, PsychologicalAssessmentActivity.class);
                intent.putExtra("PYSCHO_NO", assessments.get(position).getNo());
                startActivity(intent);
                break;
            case 2:
                intent.setClass(this, PsychoReportActivity.class);
                intent.putExtra("PYSCHO_NO", assessments.get(position).getNo());
                startActivity(intent);
                break;
            default:break;
        }
    }
}
