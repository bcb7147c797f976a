/*
 * Pages through the exam history. The first load starts at 0. A scroll listener asks for more when
 * the list can no longer scroll down, using the adapter's item count as the next offset. The
 * loading and hasMore flags are shared between the listener and loadExams, and they keep at most
 * one request in flight and stop paging at the end.
 */
package com.allalix.exam.history.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allalix.exam.R;
import com.allalix.exam.history.task.HistoryExamTask;
import com.allalix.exam.history.view.adapter.HistoryExamAdapter;
import com.allalix.hfs.base.BaseActivity;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.ui.YxTitleBar;
import com.allalix.yxrequest.v3.exam.entity.HistoryExam;

/**
 * The student's past exams, newest first, ten a page; the next page loads when the list is
 * scrolled to its end.
 */
@Route(path = "/exam/HistoryExamActivity")
public class HistoryExamActivity extends BaseActivity {
    private static final int PAGE_SIZE = 10;
    private final HistoryExamTask task = new HistoryExamTask();
    private HistoryExamAdapter adapter;
    /**
     * Set before each request and cleared in doFinally, so the repeated scroll events at the
     * bottom start only one request.
     */
    private boolean loading;
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_exam);
        setTitle((YxTitleBar) findViewById(R.id.title));
        RecyclerView recyclerView = findViewById(R.id.rv_history_exam);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HistoryExamAdapter(this);
        adapter.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // canScrollVertically(1) false means the bottom has been reached. With 10 items
                // shown, the next call asks for offset 10.
                if (!view.canScrollVertically(1)) loadExams(adapter.getItemCount());
            }
        });
        loadExams(0);
    }

    private void loadExams(int start) {
        // Offset 0 always runs, even when hasMore is false; later pages stop once a short page has
        // been seen.
        if (loading || (start > 0 && !hasMore)) return;
        loading = true;
        addDisposable(task.getHistoryExamList(start, PAGE_SIZE)
                .doFinally(() -> loading = false)
                .subscribeWith(new YxSubscriber<YxHttpResult<HistoryExam>>() {
                    @Override
                    public void onResult(YxHttpResult<HistoryExam> result) {
                        // On a failed result hasMore is left as it was, so a later scroll retries
                        // the same offset.
                        if (result.getCode() != 0 || result.getData() == null) {
                            result.showMessage(context());
                            return;
                        }
                        // Only a full page means more may follow. 10 items leave hasMore true, 7
                        // items or a null list set it false.
                        hasMore = result.getData().getList() != null && result.getData().getList().size() == PAGE_SIZE;
                        if (start == 0) adapter.setItems(result.getData().getList());
                        else if (result.getData().getList() != null) adapter.addItems(result.getData().getList());
                    }
                }));
    }
}
