/*
 * Shows a feed list of one type, taken from the "type" argument, that ReadPresenter loads in pages
 * of 12, with pull-to-refresh and load-more. Type 1 loads as soon as setupViews runs. Other types
 * wait for startLoadData, which tries only once per fragment and needs both the host
 * MyReadActivity and the presenter. isFirstLoad decides whether a result replaces the rows or is
 * appended, and a refresh resets it. onLoadFinish stops whichever indicator is active.
 */
package com.allalix.user.mine.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.allalix.user.R;
import com.allalix.user.mine.activity.MyReadActivity;
import com.allalix.user.mine.adapter.ReadNewAdapter;
import com.allalix.user.mine.presenter.ReadContract;
import com.allalix.user.mine.presenter.ReadPresenter;
import com.allalix.utils.ListUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.column.entity.ColumnDetail;
import com.allalix.yxrequest.feed.entity.FeedContent;

import java.util.List;

public class ReadFragment extends ReadBaseFragment implements ReadContract.View {
    Unbinder unbinder;
    private ReadNewAdapter adapter;
    private ReadPresenter presenter;
    private MyReadActivity readActivity;
    private boolean hasLoaded;
    private int fragmentType;

    @BindView(R.id.rv_read)
    RecyclerView mRvRead;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private boolean isFirstLoad = true;

    @Override
    public void startLoadData() {
        // hasLoaded is set before the checks, so a call that returns early, for example while
        // presenter is still null, still uses up the single load.
        if (!hasLoaded) {
            hasLoaded = true;
//          首次加载页面
            if (fragmentType == 1) {
                return;
            }
            if (readActivity == null) {
                return;
            }
            if (presenter == null) {
                return;
            }
            // The host's open counter rises by one per first load but stops at 5; for example, 4
            // becomes 5 and 5 stays 5.
            if (readActivity.getmHasOpen() < 5) {
                readActivity.setmHasOpen(readActivity.getmHasOpen()+1);
            }
            presenter.loadFeeds(fragmentType, 0, 12);
        }
    }

    public static ReadFragment getInstance(int fragmentType) {
        ReadFragment readFragment = new ReadFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", fragmentType);
        readFragment.setArguments(bundle);
        return readFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_read, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast requires the host activity to be a MyReadActivity, otherwise ClassCastException
        // is thrown.
        readActivity = (MyReadActivity) getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // fragmentType must be set before setupViews, because the adapter and the type-1 load both
        // read it.
        fragmentType = getArguments().getInt("type");
        setupViews();
    }

    private void setupViews() {
        presenter = new ReadPresenter(this);
        adapter = new ReadNewAdapter(getContext(), fragmentType);
        mRvRead.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvRead.setAdapter(adapter);

        if (fragmentType == 1) {
            presenter.loadFeeds(fragmentType, 0, 12);
        }

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The row count is the offset for the next page: 24 rows means a request for 12
                // starting at 24. With no rows, load-more is ended and marked as having no more
                // data.
                int itemCount = adapter.getItemCount();
                if (itemCount > 0) {
                    presenter.loadFeeds(fragmentType, itemCount, 12);
                } else {
                    refreshLayout.finishLoadMore(false);
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting the flag makes the next result replace the list instead of being
                // appended.
                isFirstLoad = true;
                presenter.loadFeeds(fragmentType, 0, 12);
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void getFeedListSucc(List<FeedContent> feedContents) {
        dismissProgress();
        // An empty page turns off load-more, and shows a toast only if rows are already displayed.
        if (ListUtils.isEmpty(feedContents)) {
            if (adapter.getItemCount() != 0) {
                ToastUtils.show(getContext(), "没有了");
            }
            mRefreshLayout.setEnableLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
        }
        // The first result after creation or a refresh replaces the rows; later results are
        // appended.
        if (isFirstLoad) {
            adapter.setItems(feedContents);
            isFirstLoad = false;
        } else
            adapter.addItems(feedContents);
    }

    @Override
    public void getColumnListSucc(List<ColumnDetail> columnDetails) {

    }

    @Override
    public void onLoadFinish(boolean success) {
        // true ends the refresh indicator and false ends the load-more indicator.
        if (success) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }
}
