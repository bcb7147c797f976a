/*
 * Feed page that shows a list through FeedRecommendAdapter, filled by a FeedPresenter that calls
 * back into the FeedContract.View methods. The first load happens when the activity is created,
 * and only for a bound student; later loads come through refreshData. When online it asks the
 * presenter to refresh; when offline, the first call falls back to saved feeds and later calls
 * only end the parent's refresh and show a toast. A scroll listener releases the playing feed
 * video once its item leaves the visible range.
 */
package com.allalix.hfs.feed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.ad.AdPresenter;
import com.allalix.hfs.score.helper.ContentHelper;
import com.allalix.hfs.score.helper.FeedVideoHelper;
import com.allalix.hfs.score.presenter.FeedContract;
import com.allalix.hfs.score.presenter.FeedPresenter;
import com.allalix.hfs.score.video.FeedItemVideo;
import com.allalix.utils.NetWorkStateUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.feed.entity.Feed;
import com.allalix.yxrequest.feed.enums.FeedCustomType;

import java.util.List;

public class FeedHotListFragment extends BaseFeedFragment implements FeedContract.View {
    private FeedPresenter presenter;
    private FeedRecommendAdapter adapter;
    /**
     * Cleared only by the first offline refreshData; an online load leaves it true, so a later
     * offline call still loads saved feeds.
     */
    private boolean firstLoad = true;

    public FeedHotListFragment() {
        // The presenter is created in the constructor, so it exists before any lifecycle callback
        // can call refreshData.
        presenter = new FeedPresenter(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated follows onViewCreated, so initAdapter has already run before this
        // first load.
        if(HfsApp.isBindStudent()){
            refreshData();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAdapter assigns layoutManager, which the scroll listener added next reads on every
        // scroll.
        initAdapter();
        setupScrollListener();
    }

    private void setupScrollListener() {
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setFooterHeight(0);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // These bounds are adapter positions, and either can be RecyclerView.NO_POSITION
                // (-1) when nothing is laid out.
                int lastItem = layoutManager.findLastVisibleItemPosition();
                int firstItem = layoutManager.findFirstVisibleItemPosition();
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    // release the feed video once its item scrolls out of view
                    if (GSYVideoManager.instance().getPlayTag().equals(FeedItemVideo.PLAY_TAG)) {
                        // With items 3 to 7 visible, a video at position 2 or 8 is released, while
                        // one at 5 keeps playing.
                        if ((playPosition < firstItem || playPosition > lastItem)) {
                            // When GSYVideoManager.backFromWindowFull(activity) returns true, the release is
                            // skipped.
                            if (GSYVideoManager.backFromWindowFull(getActivity())) {
                                return;
                            }
                            GSYVideoManager.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void refreshData() {
        if (NetWorkStateUtils.isNetworkConnected(getContext())) {
            presenter.refreshFeeds();
        } else {
            // onLoadFinish ignores its flag and only ends the parent's refresh.
            if (!firstLoad) {
                onLoadFinish(true);
                ToastUtils.show(getContext(), "数据或网络异常,请稍后再试");
            } else {
                firstLoad = false;
                presenter.loadSavedFeeds();
            }
        }
    }

    private void initAdapter() {
        adapter = new FeedRecommendAdapter(getActivity(), new AdPresenter(), 2);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter.setEmptyView(emptyLayout);
        // Helpers are registered before the adapter is attached, so each registered type has a
        // helper by the first bind.
        bindHelpers();
        recyclerView.setAdapter(adapter);
    }

    void bindHelpers() {
        adapter.registerHelper(FeedCustomType.FEED_CONTENT, new ContentHelper());
        adapter.registerHelper(FeedCustomType.FEED_VIDEO, new FeedVideoHelper());
        // Voice feeds reuse ContentHelper, and content and voice each get their own instance.
        adapter.registerHelper(FeedCustomType.FEED_VOICE, new ContentHelper());
    }

    @Override
    public void onGetFeeds(List<Feed> data) {
        adapter.setItems(data);
    }

    @Override
    public void onAddFeeds(List<Feed> data) {

    }

    @Override
    public void onLoadNoMoreData(boolean noData, List<Feed> items) {

    }
    @Override
    public void onLoadFinish(boolean success) {
        // Ends the parent's pull refresh if one is running; with no parent fragment nothing
        // happens.
        if(getParentFragment() != null){
            ((BaseHomeFragment)getParentFragment()).finishRefresh();
        }
    }
}
