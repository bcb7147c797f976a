/*
 * Shows a paged history of PK records for one subject and knowledge point, loaded through
 * PracticePkDetailPresenter, which reports back through the DetailView callbacks below.
 * onViewCreated reads the arguments, attaches the adapter and requests the first batch at offset
 * 0. Pull-to-refresh repeats that request, while load-more asks for the next batch starting at the
 * adapter's current item count. getListSucc replaces or appends items depending on the page field,
 * and the total from the latest response decides when load-more stops.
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
import com.allalix.hfs.raise.R;
import com.allalix.hfs.raise.timeline.adapter.PkHistoryAdapter;
import com.allalix.hfs.raise.timeline.presenter.PracticePkDetailContract;
import com.allalix.hfs.raise.timeline.presenter.PracticePkDetailPresenter;
import com.allalix.page.YxPage1A;
import com.allalix.utils.ListUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.raise.entity.pk.PkList;

/**
 * 练习题详情历史页历史pk
 */

public class PracticePkListFragment extends BaseFragment implements PracticePkDetailContract.DetailView{

    private RecyclerView recyclerView;
    private YxPage1A emptyView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Cached so onCreateView reuses the already inflated views if the fragment's view is created
     * again; the findViewById lookups run only on the first inflate.
     */
    private View rootView;

    private PracticePkDetailPresenter presenter;
    private PkHistoryAdapter adapter;

    private int subject;
    private long knowledgeId;
    /**
     * Is 1 for a fresh or refreshed list and grows by one per load-more; getListSucc only checks
     * whether it equals 1 to decide on clearing, while requests use the item count as offset.
     */
    private int page = 1;
    /**
     * Server-reported item count, 0 until the first response arrives; while it is 0, onLoadMore
     * does nothing.
     */
    private int total;

    /**
     * Stores the arguments under the keys that onViewCreated reads back.
     */
    public static PracticePkListFragment getInstance(int subject, long knowledgeId) {
        PracticePkListFragment practicePkListFragment = new PracticePkListFragment();
        Bundle args = new Bundle();
        args.putInt("subject", subject);
        args.putLong("knowledge_id", knowledgeId);
        practicePkListFragment.setArguments(args);
        return practicePkListFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_practice_pk_detail, container, false);
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyerview_practice_pk);
            refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
            emptyView = (YxPage1A) rootView.findViewById(R.id.tv_empty_view);
            emptyView.getTextView().setText("暂无数据");
            emptyView.getImageView().setImageResource(R.drawable.img_wushuju);
        }
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Missing arguments fall back to -1.
        subject = getArguments().getInt("subject", -1);
        knowledgeId = getArguments().getLong("knowledge_id", -1);

        setupLayoutManager();

        presenter = new PracticePkDetailPresenter();
        presenter.attachView(this);
        adapter = new PkHistoryAdapter(getActivity());
        recyclerView.setAdapter(adapter);

        presenter.getPkList(subject, knowledgeId, 0, 1);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (total == 0) {
                    return;
                }
                // Example: total 25 with 20 items shown requests offset 20 and sets page to 2;
                // with all 25 shown it toasts and marks the footer as having no more data.
                if (adapter.getItemCount() < total) {
                    page++;
                    presenter.getPkList(subject, knowledgeId, adapter.getItemCount(), 1);
                } else {
                    ToastUtils.show(getContext(), "没有更多数据了");
                    refreshLayout.finishLoadMore(false);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-enables load-more, which getListSucc turns off after an empty appended batch.
                refreshLayout.setEnableLoadMore(true);
                presenter.getPkList(subject, knowledgeId, 0, 1);
                // Resetting page makes the coming response clear the adapter instead of appending.
                page = 1;
            }
        });
    }

    private void setupLayoutManager() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setStackFromEnd(false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void getListSucc(PkList pkList) {
        if (pkList == null) {
            return;
        }
        // Clearing first empties the adapter, so a page-1 response goes through setItems rather
        // than being appended to old rows.
        if (adapter != null && page == 1) {
            adapter.clear();
        }
        total = pkList.getTotal();
        if (adapter != null) {
            // An empty batch here means the list is exhausted: the batch is still passed to
            // addItems, and load-more stays off until the next refresh.
            if (adapter.getItemCount() > 0) {
                if (ListUtils.isEmpty(pkList.getDetails())) {
                    ToastUtils.show(getContext(), "没有更多数据了");
                    refreshLayout.setEnableLoadMore(false);
                }
                adapter.addItems(pkList.getDetails());
            } else {
                adapter.setItems(pkList.getDetails());
            }
        }
    }

    @Override
    public void stopRefresh() {
        // Stops whichever indicator was running, refresh or load-more.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    @Override
    public void getSuccNoData() {
        // Hides the whole refresh layout, not just the list; nothing in this class shows it again.
        refreshLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
