/*
 * Sets up a record list with sticky headers and acts as the view of a PracticeRecordPresenter that
 * loads every subject's practices. The presenter answers through showSubjects, which flattens all
 * subjects' records into one list for the adapter, or through showMessage, which shows a toast.
 */
package com.allalix.hfs.raise.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.adapter.PractiseRecordAdapter;
import com.allalix.hfs.raise.contract.IntelligentPracticeHistoryContract;
import com.allalix.hfs.raise.presenter.PracticeRecordPresenter;
import com.allalix.hfs.raise.task.RaiseTask;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.raise.entity.PractiseRecord;
import com.allalix.yxrequest.raise.entity.SubjectPractice;

import java.util.ArrayList;
import java.util.List;

/**
 * Practice records of every subject from the mine tab, grouped under month headers.
 */
public class PractiseRecordActivity extends BaseActivity implements IntelligentPracticeHistoryContract.View {
    private PractiseRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practise_record);
        YxTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle("练习记录");
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector, view -> finish());
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PractiseRecordAdapter(this);
        recyclerView.setAdapter(adapter);
        // The same adapter feeds the header decoration, so it must supply the header data as well
        // as the rows.
        recyclerView.addItemDecoration(new StickyRecyclerHeadersDecoration(adapter));
        PracticeRecordPresenter presenter = new PracticeRecordPresenter(new RaiseTask());
        presenter.setView(this);
        // The load starts only after the adapter exists, because showSubjects writes straight into
        // it.
        presenter.loadSubjects(true);
    }

    @Override
    public void showSubjects(List<SubjectPractice> data) {
        // A null data list, or a subject whose list is null, adds nothing, so the adapter gets an
        // empty list rather than null. Records keep subject order and then each subject's own
        // order.
        List<PractiseRecord> records = new ArrayList<>();
        if (data != null) {
            for (SubjectPractice subject : data) {
                if (subject.getList() != null) {
                    records.addAll(subject.getList());
                }
            }
        }
        adapter.setItems(records);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.show(this, msg);
    }
}
