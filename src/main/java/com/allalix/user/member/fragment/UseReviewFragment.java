/*
 * Shows the reviews of one function point in a pull-to-refresh list with paging. onCreateView
 * builds everything once, creates the adapter and ReviewPresenter, and asks for the first 10
 * reviews. The presenter answers a first page or refresh through onGetMemberReview and later pages
 * through onGetMoreMemberReview. Load more passes the last comment's anchor so the next page
 * continues after it. An empty anchor or an empty page ends paging by disabling load more.
 */
package com.allalix.user.member.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.allalix.hfs.base.BaseFragment;
import com.allalix.user.R;
import com.allalix.user.member.adapter.UseReviewAdapter;
import com.allalix.user.member.presenter.ReviewContract;
import com.allalix.user.member.presenter.ReviewPresenter;
import com.allalix.utils.ListUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.activities.entity.MemberReview;

public class UseReviewFragment extends BaseFragment implements ReviewContract.UseReviewView {


    private SmartRefreshLayout refreshLayout;
    private UseReviewAdapter adapter;
    private ReviewPresenter presenter;
    private RecyclerView recyclerView;
    private View rootView;
    private int functionPoint;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // rootView is kept across view recreation, so setup and the first request run once per
        // fragment instance; later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_use_review, container, false);
            // Expects the bundle set by newInstance; a fragment created another way has no
            // arguments and fails here.
            functionPoint = getArguments().getInt("functionPoint");
            refreshLayout = rootView.findViewById(R.id.layout_swipe_refresh);
            recyclerView = rootView.findViewById(R.id.rl_review);
            adapter = new UseReviewAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(manager);
            initRefreshListener();
            presenter = new ReviewPresenter(this);
            // 10 is the page size, also used by refresh and load more.
            presenter.loadReviews(functionPoint, 10);
        }
        return rootView;
    }

    public static UseReviewFragment newInstance(int functionPoint) {
        UseReviewFragment fragment = new UseReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("functionPoint",functionPoint);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onGetMemberReview(MemberReview review) {
        // Finishing the refresh comes first so the indicator stops whether or not data arrived.
        refreshLayout.finishRefresh();
        if (review == null || ListUtils.isEmpty(review.getComments())) {
            // On an empty result the adapter keeps whatever review it already showed; only load
            // more is turned off.
            refreshLayout.setEnableLoadMore(false);
        } else {
            adapter.setReview(review);
            // Turns load more back on after a refresh that follows an exhausted list.
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    public void onGetMoreMemberReview(MemberReview review) {
        refreshLayout.finishLoadMore();
        if (review == null || ListUtils.isEmpty(review.getComments())) {
            //暂无更多评价
            ToastUtils.showToast(getContext(), "没有更多了");
            refreshLayout.setEnableLoadMore(false);
        } else {
            // Only the comments are appended; the adapter's review, and so the header total, stays
            // the one from the first page.
            adapter.addItems(review.getComments());
        }
    }

    private void initRefreshListener() {
        this.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.loadReviews(functionPoint, 10);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The anchor is empty while the adapter has no comments.
                String anchor = adapter.getLastAnchor();
                if (TextUtils.isEmpty(anchor)) {
                    ToastUtils.showToast(getActivity(), "没有更多了");
                    // finishLoadMore(false) ends the load-more animation as unsuccessful without
                    // sending a request.
                    refreshLayout.finishLoadMore(false);
                    return;
                } else {
                    presenter.loadMoreReviews(functionPoint, 10, anchor);
                }
            }
        });
    }

}
