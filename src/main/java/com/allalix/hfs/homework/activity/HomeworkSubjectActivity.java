/*
 * Subject list shown in a two-column grid. onCreate sets the event id, runs the grade-limit toast
 * check, builds the views, then asks the presenter to load subjects. The presenter calls back
 * either with data or with an error. setSubject keeps only subjects whose isExist is true and
 * hands them to the adapter. The help icon opens the introduction screen marked as coming from
 * here.
 */
package com.allalix.hfs.homework.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.homework.adapter.HomeworkSubjectAdapter;
import com.allalix.hfs.homework.contract.HomeworkSubjectContract;
import com.allalix.hfs.homework.presenter.HomeworkSubjectPresenter;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.utils.GradeSetUtils;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.log.LogUtils;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxdnaui.YxTitleBar1a;
import com.allalix.yxrequest.homeworkApi.entity.HomeworkSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * des:科目列表页
 */
@Route(path = "/knowledge/HomeworkSubjectActivity")
public class HomeworkSubjectActivity extends BaseActivity implements HomeworkSubjectContract.HomeworkSubjectView {

    private RecyclerView recyclerView;
    private HomeworkSubjectAdapter adapter;
    private HomeworkSubjectContract.HomeworkSubjectBasePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEventId("zyds_home_self_in");
        setContentView(R.layout.activity_home_work_subject);
        // Runs the grade-limit check with the "zyds" key before the views are built.
        GradeSetUtils.toastGradeLimit(this, "zyds");
        initViews();
        initPresenter();
    }

    private void initViews() {
        initTitleBar();
        initRecyclerView();
    }

    private void initTitleBar() {
        YxTitleBar1a titleBar1a = findViewById(R.id.title);
        titleBar1a.getTitleView().setText("作业大师");
        titleBar1a.getRightIconView().setImageResource(R.drawable.nav_button_help2_selector);
        titleBar1a.getRightIconView().setOnClickListener(v -> {
            UmengEvent.onEvent(HomeworkSubjectActivity.this, "kb_zyds_Bsm");
            LogUtils.logEvent("zyds_home_bz_click");
            Intent intent = new Intent(this, HomeworkIntroductionActivity.class);
            // This flag makes the introduction hide its start button and finish on back, instead
            // of opening this screen again.
            intent.putExtra(HomeworkIntroductionActivity.KEY_FROM_SUBJECT, true);
            startActivity(intent);
        });
    }

    private void initPresenter() {
        presenter = new HomeworkSubjectPresenter(this);
        // The load starts after initViews, because setSubject writes into the adapter created in
        // initRecyclerView.
        presenter.loadSubjects();
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        // Nested scrolling is turned off, and the layout manager is auto-measured so the grid
        // sizes to its content.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeworkSubjectAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setSubject(List<HomeworkSubject> data) {
        // A null or empty result returns early and leaves any items already shown untouched.
        if (data == null || data.size() == 0) {
            return;
        }
        List<HomeworkSubject> displaySubjects = new ArrayList<>();
        // Filtering keeps the original order. If no subject exists, an empty list is passed to the
        // adapter.
        for (int i = 0; i < data.size(); i++) {
            HomeworkSubject subject = data.get(i);
            if (subject.isExist()) {
                displaySubjects.add(subject);
            }
        }
        adapter.setItems(displaySubjects);
    }

    @Override
    public void getSubjectError(YxHttpResult error) {
        // The error result displays its own message in this activity.
        error.showMessage(this);
    }
}
