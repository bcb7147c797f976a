/*
 * Shows one subject's wrong questions held in the recycle bin, read from the local store. The
 * subject name arrives as the ARG_SUBJECT_NAME extra and is used for the title, the query, the
 * adapter and the event id. The title's right button opens a help dialog. The same dialog also
 * opens automatically on a visit while ExamPref.isErrorGarbage is true.
 */
package com.allalix.exam.error.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.allalix.exam.ExamPref;
import com.allalix.exam.R;
import com.allalix.exam.error.ErrorLogServerManager;
import com.allalix.exam.error.ErrorUtils;
import com.allalix.exam.error.adapter.ErrorGarbageAdapter;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.room.student.impl.WrongDetailImpl;
import com.allalix.hfs.utils.UmengEvent;
import com.allalix.ui.titlebarfactory.TitleBarClickListener;
import com.allalix.ui.titlebarfactory.YxTitleContainer;
import com.allalix.yxrequest.enums.Subject;
import com.allalix.yxrequest.wrongItems.entity.WrongDetail;

import java.util.List;

/**
 * 错题回收站
 */
public class ErrorGarbageActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private List<WrongDetail> details;
    private ErrorGarbageAdapter adapter;
    private String subjectName;

    /**
     * Extra key that callers must set; without it getStringExtra returns null and subjectName is
     * null in every later use.
     */
    public static final String ARG_SUBJECT_NAME = "subject_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_garbage);
        Intent intent = getIntent();
        subjectName = intent.getStringExtra(ARG_SUBJECT_NAME);

        YxTitleContainer container = (YxTitleContainer) findViewById(R.id.title);
        container.setTitle(subjectName + "错题回收站");
        container.setOnTitleBarClickListener(new TitleBarClickListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onRight() {
                UmengEvent.onEvent(ErrorGarbageActivity.this, "exam_xkctb_hsz_Bsm");
                ErrorUtils.showTextDialog(ErrorGarbageActivity.this, "帮助提醒", ErrorUtils.getRecycleBinTip());
            }
        });

        // Loaded before initViews because initViews hands this list to the adapter.
        details = WrongDetailImpl.INSTANCE.getWrongDetailsBySubject(subjectName, 1);

        initViews();
        setEventId(ErrorLogServerManager.getSelfCtbHszEvent(Subject.getSubjectValue(subjectName)));

    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.lv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ErrorGarbageAdapter(this, subjectName);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The empty view is inflated without a parent, added to fl_content by hand, and then
        // registered with the adapter.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_nodata_text, null);
        FrameLayout contentLayout = (FrameLayout) findViewById(R.id.fl_content);
        contentLayout.addView(emptyView);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_no_data);
        textView.setText(R.string.nodata_mastered);
        adapter.setEmptyView(emptyView);

        adapter.setItems(details);

        // 回收站说明
        if (ExamPref.isErrorGarbage()) {
            ErrorUtils.showTextDialog(this, "帮助提醒", ErrorUtils.getRecycleBinTip());
            ExamPref.setErrorGarbage(false);
        }
    }

}
