/*
 * Lists online exams and opens one only after asking the presenter for the server time. A tap
 * sends the exam to loadTimeStamp, and getTimeStampSuccess compares that time with the exam's
 * start and end. The first page, 20 items from offset 0, is requested as soon as the screen is
 * built.
 */
package com.allalix.exam.line.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.exam.R;
import com.allalix.exam.line.contract.OnLineExamContract;
import com.allalix.exam.line.presenter.HomeWorkPresenter;
import com.allalix.exam.line.view.adapter.OnLineExamAdapter;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.ui.YxTitleBar;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.online.entity.OnlineExam;

import java.util.List;

/**
 * 在线测验: the student's online exams from the home's homework entry; an exam under way opens its answer
 * sheet, judged by the server's time.
 */
@Route(path = "/online/view/HomeWorkTestListActivity")
public class HomeWorkTestListActivity extends BaseActivity implements OnLineExamContract.OnLineExamListView {

    private OnLineExamAdapter adapter;
    private HomeWorkPresenter presenter;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_test_list);
        setTitle((YxTitleBar) findViewById(R.id.title));
        emptyView = findViewById(R.id.empty);
        RecyclerView list = findViewById(R.id.rv_online_exam);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OnLineExamAdapter(this);
        // The lambda reads presenter only when an item is clicked, so assigning it two lines later
        // still comes before any tap.
        adapter.setItemClickListener((exam, begin) -> presenter.loadTimeStamp(exam));
        list.setAdapter(adapter);
        presenter = new HomeWorkPresenter(this);
        showProgress();
        presenter.loadExams(0, 20);
    }

    @Override
    public void onGetLineExams(int start, List<OnlineExam.ExamsBean> list) {
        adapter.setItems(list);
    }

    @Override
    public void getTimeStampSuccess(long timestamp, OnlineExam.ExamsBean exam) {
        // Start is inclusive and end exclusive. With start 1000 and end 2000, time 999 says not
        // started, 1000 and 1999 open the sheet, and 2000 says ended.
        if (timestamp < exam.getStartTime()) {
            ToastUtils.show(this, "测验还未开始");
        } else if (timestamp >= exam.getEndTime()) {
            ToastUtils.show(this, "测验已结束");
        } else {
            // The exam goes along as the "examBean" extra for the answer screen.
            startActivity(new Intent(this, HomeWorkTestActivity.class).putExtra("examBean", exam));
        }
    }

    @Override
    public void getTimeStampFailure() {
    }

    @Override
    public void showEmptyView(boolean show) {
        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
