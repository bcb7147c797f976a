/*
 * Shows a list of column entries fetched once through ReadPresenter, with pull-to-refresh and
 * load-more switched off. onViewCreated runs setupViews, which creates the presenter, shows
 * progress, requests the columns and then attaches an initially empty ColumnAdapter. The presenter
 * later reports back through getColumnListSucc, which fills the adapter. The other
 * ReadContract.View callbacks are left empty because only the column list is used here.
 * ButterKnife binds the view fields in onCreateView, and onDestroyView releases them.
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
import com.allalix.hfs.column.adapter.ColumnAdapter;
import com.allalix.log.LogUtils;
import com.allalix.user.R;
import com.allalix.user.mine.presenter.ReadContract;
import com.allalix.user.mine.presenter.ReadPresenter;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.column.entity.ColumnDetail;
import com.allalix.yxrequest.feed.entity.FeedContent;

import java.util.List;

public class MyColumnFragment extends ReadBaseFragment implements ReadContract.View {
    Unbinder unbinder;
    /**
     * Created in setupViews with a null item list; getColumnListSucc later gives it its rows.
     */
    private ColumnAdapter columnAdapter;

    @BindView(R.id.rv_read)
    RecyclerView mRvRead;
    @BindView(R.id.swipeRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private ReadPresenter presenter;

    public static MyColumnFragment getInstance() {
        return new MyColumnFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_read, container, false);
        // The unbinder is kept here and released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null check and reset mean that unbind runs at most once per binding; a second call on
        // the binding object would throw IllegalStateException.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        // The tracking event is logged each time a view is created, so it fires again whenever the
        // view is rebuilt.
        LogUtils.trackEvent("wd_wdyd_wdlm_show");
    }

    private void setupViews() {
        presenter = new ReadPresenter(this);
        // The request goes out before columnAdapter is assigned, so the presenter's callback must
        // arrive after setupViews returns or getColumnListSucc would see a null adapter.
        showProgress();
        presenter.loadColumns();
        // With both gestures disabled, the list is loaded only once per view creation.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        columnAdapter = new ColumnAdapter(getActivity(), null, false);
        mRvRead.setLayoutManager(new LinearLayoutManager(getContext()));
        mRvRead.setAdapter(columnAdapter);

    }

    /**
     * Left empty because this fragment starts its load from onViewCreated instead of from this
     * hook.
     */
    @Override
    public void startLoadData() {
    }

    @Override
    public void getFeedListSucc(List<FeedContent> feedContents) {
    }

    @Override
    public void getColumnListSucc(List<ColumnDetail> columnDetails) {
        // A null or empty result leaves the adapter untouched, so the list simply stays empty.
        if (!ListUtils.isEmpty(columnDetails)) {
            columnAdapter.setItems(columnDetails);
        }
    }

    @Override
    public void onLoadFinish(boolean success) {
    }
}
