/*
 * Shows a vertical list of classmates. The activity builds a RecyclerView and its adapter first,
 * then asks a presenter to load the data. The presenter answers through the view callbacks: it
 * either hands the list to the adapter or passes a failed result, whose message is shown as a
 * toast.
 */
package com.allalix.hfs.credit.creditTask.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.credit.R;
import com.allalix.hfs.credit.creditTask.adapter.ClassMateListAdapter;
import com.allalix.hfs.credit.creditTask.contract.ClassMateContract;
import com.allalix.hfs.credit.creditTask.presenter.ClassMatePresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.students.entity.ClassMateBindInfo;

import java.util.List;

public class ClassMateListActivity extends BaseActivity implements ClassMateContract.View {
    private RecyclerView recyclerView;
    private ClassMateListAdapter adapter;
    private ClassMateContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classmate_list);

        initRecyclerView();
        // Runs after initRecyclerView, so the adapter already exists when showClassMateList passes
        // it the loaded list.
        loadData();
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list does not hand its scroll events on to a scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new ClassMateListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        // The presenter is created on the first load and reused if loadData runs again.
        if (presenter == null) {
            presenter = new ClassMatePresenter(this);
        }
        presenter.loadClassMates();
    }

    @Override
    public void showClassMateList(List<ClassMateBindInfo> classMates) {
        adapter.setClassMates(classMates);
    }

    @Override
    public void getClassMateFailed(YxHttpResult result) {
        showToast(result.getMessage());
    }

}
