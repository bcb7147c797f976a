/*
 * Lists one subject's PK reports or history with pull-to-refresh and paging of 20 items.
 * onViewCreated reads the subject and type from the arguments, picks a request type and an
 * adapter, asks PracticePkDetailPresenter for the first page, and wires refresh and load-more to
 * further requests. The presenter answers through the DetailView callbacks: getListSucc replaces
 * or appends rows depending on pageIndex, stopRefresh ends both indicators, and getSuccNoData
 * swaps the list for the empty view.
 */
package com.allalix.hfs.raise.timeline.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.hfs.base.BaseRecyclerAdapter;
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.timeline.adapter.PkHistoryAdapter;
import com.allalix.hfs.raise.timeline.adapter.PkReportAdapter;
import com.allalix.hfs.raise.timeline.presenter.PracticePkDetailContract;
import com.allalix.hfs.raise.timeline.presenter.PracticePkDetailPresenter;
import com.allalix.page.YxPage1A;
import com.allalix.utils.ListUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.raise.entity.pk.PkList;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习pk结果列表页面
 */
public class PracticePkDetailFragment extends BaseFragment implements PracticePkDetailContract.DetailView {

    private View rootView;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private YxPage1A emptyView;
    //科目id
    private int subjectId;
    //pk状态
    // 1报告
    // 2历史
    private int pkType;
    private PracticePkDetailPresenter presenter;
    private BaseRecyclerAdapter adapter;
    //页数，每页20
    private int pageIndex = 1;


    /**
     * The total from the latest response; while it is 0, load-more does nothing.
     */
    private int totalCount;

    //网络请求 1历史 2报告
    private int requestType;


    /**
     * The keys "subject" and "type" must match the ones onViewCreated reads.
     */
    public static PracticePkDetailFragment getInstance(int subjectId, int type) {
        PracticePkDetailFragment fragment = new PracticePkDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("subject", subjectId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once and reused when the view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_practice_pk_detail, container, false);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyerview_practice_pk);
            refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
            emptyView = rootView.findViewById(R.id.tv_empty_view);
        }

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both values fall back to -1 if the argument is missing.
        subjectId = getArguments().getInt("subject", -1);
        pkType = getArguments().getInt("type", -1);
        initLayoutManager();
        presenter = new PracticePkDetailPresenter();
        presenter.attachView(this);

        // The two codes run in opposite directions: type 1 (report) sends request type 2, type 2
        // (history) sends request type 1, and any other type sends 1 with no adapter.
        if (pkType == 1) {
            //我的报告
            requestType = 2;
            adapter = new PkReportAdapter(getActivity());

        } else if (pkType == 2) {
            //对战历史
            requestType = 1;
            adapter = new PkHistoryAdapter(getActivity());

        } else {
            requestType = 1;
        }

        pageIndex = 1;
        // The first page (offset 0) is requested before the adapter check, so the request is sent
        // even for an unknown type.
        presenter.requestPkList(subjectId, -1L, 0, requestType);
        // Without an adapter, neither the list nor the refresh listeners are attached.
        if (adapter == null) {
            return;
        }
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh goes back to page 1, which is offset (1-1)*20 = 0, and turns load-more
                // back on after an empty page may have turned it off.
                pageIndex = 1;
                refreshLayout.setEnableLoadMore(true);
                presenter.requestPkList(subjectId, -1L, (pageIndex - 1) * 20, requestType);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

                if (totalCount == 0) {
                    return;
                }
                // Compares the rows already loaded with the total. With 40 of 55 loaded, pageIndex
                // becomes 3 and the offset becomes 40. For reports only done items are added, so
                // the loaded count can stay below the total.
                if (adapter.getItemCount() < totalCount) {
                    pageIndex++;
                    presenter.requestPkList(subjectId, -1L, (pageIndex - 1) * 20, requestType);
                } else {
                    ToastUtils.showToast(getContext(), "没有更多数据了");
                    refreshlayout.finishLoadMore(false);
                    refreshlayout.finishLoadMoreWithNoMoreData();
                }
            }

        });

    }


    private void initLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setStackFromEnd(false);
        recyclerView.setLayoutManager(layoutManager);
    }


    /**
     * A null result is ignored. pageIndex decides whether rows are appended (a later page) or
     * replaced (page 1).
     */
    @Override
    public void getListSucc(PkList bean) {

        if (bean == null) {
            return;
        }

        totalCount = bean.getTotal();

        if (pageIndex != 1) {

            if (ListUtils.isEmpty(bean.getDetails())) {
                // An empty later page rolls pageIndex back, so the next attempt asks for the same
                // offset, and load-more stays off until a refresh.
                pageIndex--;
                ToastUtils.showToast(getContext(), "没有更多数据了");
                refreshLayout.setEnableLoadMore(false);
            }

            // The report type keeps only done items, both when appending and when replacing.
            if (pkType == 1) {
                List<PkList.DetailsBean> list = new ArrayList<>();
                for (PkList.DetailsBean item : bean.getDetails()) {
                    if (item.isIsDone()) {
                        list.add(item);
                    }
                }

                adapter.addData(list);
            } else {
                adapter.addData(bean.getDetails());

            }


        } else {

            if (pkType == 1) {
                List<PkList.DetailsBean> list = new ArrayList<>();
                for (PkList.DetailsBean item : bean.getDetails()) {
                    if (item.isIsDone()) {
                        list.add(item);
                    }
                }
                // A first page with no done reports shows the empty view. The history type sets
                // its first page as it comes, even when empty.
                if (ListUtils.isEmpty(list)) {
                    getSuccNoData();
                } else {
                    adapter.setData(list);
                }

            } else {
                adapter.setData(bean.getDetails());
            }

        }


    }

    /**
     * Ends both indicators, so whichever of refresh or load-more started the request is completed.
     */
    @Override
    public void stopRefresh() {
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void getSuccNoData() {
        // Hiding the whole refresh layout also removes pull-to-refresh while the empty view is
        // shown.
        refreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
