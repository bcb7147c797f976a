/*
 * Lists exam papers in pages of PAGE_SIZE, loading the first page on create and further pages when
 * the recycler view asks for more. Each request passes the current offset to the presenter, which
 * answers through onGetRaiseBookOverView or onGetRaiseBookOverViewError. examPapers collects every
 * paper received so far, and offset advances after each non-empty page. examPaperCount decides
 * whether the list or the empty view is shown, while totalNum from the reply fills the count
 * header.
 */
package com.allalix.hfs.knowledge.raisebook.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allalix.hfs.base.BaseActivity;
import com.allalix.hfs.knowledge.R;
import com.allalix.hfs.knowledge.raisebook.adapter.RaiseBookOverViewAdapter;
import com.allalix.hfs.knowledge.raisebook.contract.RaiseBookContract;
import com.allalix.hfs.knowledge.raisebook.presenter.RaiseBookPresenter;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.page.YxPage1A;
import com.allalix.ui.YxTitleBar;
import com.allalix.ui.loadmore.LoadMoreRecyclerView;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.tikuApi.entity.RaiseBookOverView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提分宝典 Activity
 */
public class RaiseBookActivity extends BaseActivity implements RaiseBookContract.RaiseBookView , LoadMoreRecyclerView.OnLoadMoreListener{
    private static final int PAGE_SIZE = 20;
    private YxTitleBar titleBar;
    private LoadMoreRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private RaiseBookOverViewAdapter adapter;

    private TextView sizeTextView;
    private LinearLayout sizeLayout;
    private YxPage1A emptyView;


    private RaiseBookPresenter presenter;
    private List<RaiseBookOverView.ExamPaper> examPapers;

    private int totalNum;
    private int examPaperCount;
    private int offset = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_raise_book);
        presenter = new RaiseBookPresenter();
        // The view must be set before loadData, since the presenter reports back through it.
        presenter.setRaiseBookView(this);
        examPapers = new ArrayList<>();
        initView();
        loadData();
        setEventId("zsd_tfbd_self_in");
    }

    private void initView() {
        initTitleBar();
        recyclerView = (LoadMoreRecyclerView)findViewById(R.id.recycler_view);
        recyclerView.setOnLoadMoreListener(this);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RaiseBookOverViewAdapter(this);
        adapter.setMode(1002);
        recyclerView.setAdapter(adapter);

        sizeTextView = (TextView)findViewById(R.id.size_tv);
        sizeLayout = (LinearLayout)findViewById(R.id.size_ll);
        emptyView = (YxPage1A)findViewById(R.id.no_item_ll);
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.title);
        titleBar.setLeftButton(R.drawable.nav_button_back2_selector,
                (YxTitleBar.OnLeftButtonClickListener) v -> finish());
    }

    private void loadData(){
        requestPage();
    }

    private void requestPage(){
        presenter.loadRaiseBookOverView(PAGE_SIZE, offset);
    }


    @Override
    public void onGetRaiseBookOverView(RaiseBookOverView view) {
        if(view != null){
            List<RaiseBookOverView.ExamPaper> list = view.getExampapers();
            totalNum = view.getTotalNum();
            if (list != null && list.size() > 0) {
                examPapers.addAll(list);
                examPaperCount = examPapers.size();
                // Offset 0 means the first page, which replaces the adapter contents. Later pages
                // are appended after the load state is set to 1003.
                if (offset == 0) {
                    adapter.setData(list);
                } else {
                    adapter.setLoadState(1003);
                    adapter.appendData(list);
                }
                // When fewer than a page has been collected in total, offset becomes size; 12
                // papers give offset 12.
                if(examPapers.size() < PAGE_SIZE){
                    offset = examPapers.size();
                }else{
                    // Once 20 or more papers are collected, the offset steps by PAGE_SIZE: a first
                    // full page of 20 moves it to 20, and the next full page moves it to 40.
                    offset += PAGE_SIZE;
                }
            } else {
                if(examPapers != null){
                    examPaperCount = examPapers.size();
                }
                // An empty reply to the first request passes the empty or null list to the
                // adapter. On a later request it tells the user there is no more data, but only if
                // the load state is 1002.
                if (offset == 0) {
                    adapter.setData(list);
                } else {
                    if (adapter.getLoadState() == 1002) {
                        adapter.setLoadState(1003);
                        ToastUtils.showToast(this, "没有更多数据了");
                    }
                }
            }
        }else {
            if (adapter.getLoadState() == 1002) {
                adapter.setLoadState(1003);
            }
        }
        // Visibility follows examPaperCount, which stays 0 until a non-empty page arrives. The
        // header shows the reply's totalNum, or the previous value after a null reply.
        if (examPaperCount == 0) {
            sizeLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            sizeLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        sizeTextView.setText("共"+totalNum+"套题");
    }

    @Override
    public void onGetRaiseBookOverViewError(YxHttpResult result) {
        if(result != null){
            // Code 5 only adds a toast; the branch below still runs for it.
            if(result.getCode() == 5){
                Toast.makeText(this,"没有更多试卷了",Toast.LENGTH_SHORT).show();
            }
            // With the load state at 1002, the list already shown is kept. Otherwise all collected
            // papers and counts are cleared and the empty view is shown.
            if(adapter.getLoadState() == 1002){
                adapter.setLoadState(1003);
            }else {
                adapter.setData(null);
                if(examPapers != null){
                    examPapers.clear();
                }
                examPaperCount = 0;
                totalNum = 0;
                sizeLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void loadMore() {
        // Requests the next page using the offset left by the last non-empty reply.
        requestPage();
    }
}
