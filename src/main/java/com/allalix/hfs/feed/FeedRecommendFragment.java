/*
 * Shows the home recommendation feed in a RecyclerView and fills it through FeedPresenter, which
 * reports back through the FeedContract.View callbacks. The first refresh starts in
 * onActivityCreated when a student is bound; later ones come when the host calls refreshData.
 * Load-more comes from the refresh layout's footer and appends to the adapter's current items. Two
 * scroll listeners share the layout manager: one logs an event each time the list moves down more
 * than four rows, the other releases the feed's inline video once its row leaves the screen.
 * Pull-to-refresh completion goes to the parent fragment, while load-more completion is closed on
 * this fragment's own refresh layout.
 */
package com.allalix.hfs.feed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.ad.AdPresenter;
import com.allalix.hfs.score.helper.ContentHelper;
import com.allalix.hfs.score.helper.FeedLiveHelper;
import com.allalix.hfs.score.helper.FeedVideoHelper;
import com.allalix.hfs.score.helper.FudaoHelper;
import com.allalix.hfs.score.helper.FunctionHelper;
import com.allalix.hfs.score.helper.HistoryTipHelper;
import com.allalix.hfs.score.presenter.FeedContract;
import com.allalix.hfs.score.presenter.FeedPresenter;
import com.allalix.hfs.score.video.FeedItemVideo;
import com.allalix.log.LogUtils;
import com.allalix.utils.NetWorkStateUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.feed.entity.Feed;
import com.allalix.yxrequest.feed.enums.FeedCustomType;

import java.util.List;

public class FeedRecommendFragment extends BaseFeedFragment implements FeedContract.View {


    private FeedRecommendAdapter adapter;

    /**
     * Created with this fragment as its view, so each presenter result comes back through the on*
     * callbacks below.
     */
    private FeedPresenter presenter = new FeedPresenter(this);
    /**
     * First visible row at the last logged upward stroke; it is only raised, so each logged event
     * marks a further advance of more than four rows.
     */
    protected int lastFirstVisiblePosition;
    private FeedRecommendAdapter.OnBusinessListener businessListener;
    /**
     * Stays true until the first offline refresh, which reads cached feeds; later offline
     * refreshes only end the spinner and show a toast. Online refreshes leave it unchanged.
     */
    private boolean firstLoad = true;

    /**
     * Must be called before onViewCreated, because setupRecyclerView hands this value to the
     * adapter only once.
     */
    public void setOnBusinessListener(FeedRecommendAdapter.OnBusinessListener businessListener) {
        this.businessListener = businessListener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        setupListeners();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The event is logged only when the fragment is being made visible and is already shown,
        // before the base class records the new hint.
        if (isVisibleToUser && isVisible()) {
            LogUtils.logEvent("sy_home_tj_show");
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void setupRecyclerView() {
        // The adapter holds the item list; registerHelpers runs before setAdapter so the helpers
        // are in place before the adapter is attached.
        adapter = new FeedRecommendAdapter(getActivity(), new AdPresenter(), 1);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter.setEmptyView(emptyLayout);
        registerHelpers();
        recyclerView.setAdapter(adapter);
        adapter.setBusinessListener(businessListener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //向上滑动超过4条时记录一次
                int curFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                if (dy > 0) {
                    // Example: last logged at 0, scrolling down to first visible 6 gives 6 > 4, so
                    // it logs and stores 6; reaching 10 gives 4 and logs nothing; 11 logs again.
                    if ((curFirstVisiblePosition - lastFirstVisiblePosition) > 4) {
                        lastFirstVisiblePosition = curFirstVisiblePosition;
                        LogUtils.logEvent("sy_home_feedlb_stroke_up");
                    }
                } else if (dy < 0) {
                    if (lastFirstVisiblePosition > lastFirstVisiblePosition) {
                    }
                }
            }
        });
    }

    /**
     * Maps each custom feed type to the helper that renders it; FEED_CONTENT and FEED_VOICE both
     * use a ContentHelper, each its own instance.
     */
    void registerHelpers() {
        adapter.registerHelper(FeedCustomType.FEED_FUDAO, new FudaoHelper());
        adapter.registerHelper(FeedCustomType.FEED_LIVE, new FeedLiveHelper());
        adapter.registerHelper(FeedCustomType.FEED_CONTENT, new ContentHelper());
        adapter.registerHelper(FeedCustomType.FEED_HISTORY_TIP, new HistoryTipHelper());
        adapter.registerHelper(FeedCustomType.FEED_VIDEO, new FeedVideoHelper());
        adapter.registerHelper(FeedCustomType.FEED_VOICE, new ContentHelper());
        adapter.registerHelper(FeedCustomType.FEED_FUNCTION, new FunctionHelper());
    }

    @Override
    public void refreshData() {
        // Load-more is re-enabled on every refresh, which undoes the switch-off done in
        // onLoadNoMoreData.
        if (refreshLayout != null)
            refreshLayout.setEnableLoadMore(true);
        if (NetWorkStateUtils.isNetworkAvailable(context())) {
            presenter.loadFeeds();
        } else {
            if (!firstLoad) {
                onLoadFinish(true);
                ToastUtils.show(context(), "数据或网络异常,请稍后再试");
            } else {
                firstLoad = false;
                presenter.loadCachedFeeds();
            }
        }
    }

    private void setupListeners() {
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) layout -> {
            // Passes the adapter's current items, cast to a raw List, so the presenter can build
            // the next page from what is already shown.
            presenter.loadMoreFeeds((List) adapter.getItems(), false);
            LogUtils.logEvent("sy_feedlb_shsx_swipe_up");
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                //不小于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //播放中的视频滑出可见区域时释放播放
                    if (GSYVideoManager.instance().getPlayTag().equals(FeedItemVideo.PLAY_TAG)
                            && (position < firstVisibleItemPosition || position > lastVisibleItemPosition)) {
                        // When backFromWindowFull reports that it left full screen, the videos are
                        // not released.
                        if (!GSYVideoManager.backFromWindowFull(getActivity())) {
                            GSYVideoManager.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a bound student triggers the first load; otherwise the list stays empty until
        // refreshData is called.
        if (HfsApp.isBindStudent())
            refreshData();
    }


    @Override
    public void onAddFeeds(List<Feed> feedList) {
        adapter.addItems(feedList);
        // Appended results also close the load-more footer.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onGetFeeds(List<Feed> data) {
        // Replaces the whole list; ending the refresh spinner is left to onLoadFinish.
        adapter.setItems(data);

    }

    @Override
    public void onLoadFinish(boolean refresh) {
        // Refresh is driven by the parent, which must be a BaseHomeFragment when present;
        // load-more is closed on this fragment's own layout.
        if (refresh) {
            if (getParentFragment() != null)
                ((BaseHomeFragment) getParentFragment()).finishRefresh();
        } else refreshLayout.finishLoadMore();
    }

    @Override
    public void onLoadNoMoreData(boolean refresh, List<Feed> data) {
        // On a refresh the final data still replaces the list; in both cases load-more stays off
        // until the next refreshData.
        if (refresh)
            adapter.setItems(data);
        ToastUtils.show(getContext(), "没有更多文章了");
        refreshLayout.setEnableLoadMore(false);
    }

}
