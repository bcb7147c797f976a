/*
 * Hosts the subscription feed list. It builds a FeedMySubscribeAdapter with one helper per feed
 * type and lets MySubscribePresenter fill it through the MySubscribeView callbacks: a full load
 * clears and replaces the rows, and load-more appends to them. Finishing a pull refresh is handed
 * to the parent BaseHomeFragment, while load-more is finished on refreshLayout. A scroll listener
 * stops feed video playback once the playing row leaves the visible range. The update toast and
 * the parent's subscribe visibility are shown or hidden depending on whether this tab is visible,
 * and a "remove_all" ColumnEvent removes the recommended-column row.
 */
package com.allalix.hfs.feed;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.allalix.hfs.HfsApp;
import com.allalix.hfs.column.presenter.ColumnContract;
import com.allalix.hfs.column.presenter.MySubscribePresenter;
import com.allalix.hfs.event.ColumnEvent;
import com.allalix.hfs.score.helper.ContentHelper;
import com.allalix.hfs.score.helper.FeedVideoHelper;
import com.allalix.hfs.score.helper.MyColumnHelper;
import com.allalix.hfs.score.helper.RecommendColumnHelper;
import com.allalix.hfs.score.video.FeedItemVideo;
import com.allalix.utils.ListUtils;
import com.allalix.utils.NetWorkStateUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.feed.entity.Feed;
import com.allalix.yxrequest.feed.enums.FeedCustomType;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subscription feed tab; registers with EventBus in onCreate and again when its view is re-created,
 * and unregisters in onDestroyView.
 */
public class FeedMySubscribeFragment extends BaseFeedFragment implements ColumnContract.MySubscribeView {

    /**
     * Created in the constructor, so it exists before any lifecycle callback runs.
     */
    private MySubscribePresenter presenter;
    private FeedMySubscribeAdapter feedAdapter;

    /**
     * The list from the latest full load, kept for findRecommendColumnPosition. It is the same
     * object the adapter stores in setItems, so rows appended by addItems are added to it too.
     */
    private List<Feed> feeds;


    public FeedMySubscribeFragment() {
        // The presenter is given this fragment as its view before any load is requested.
        presenter = new MySubscribePresenter(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // First registration. onDestroyView unregisters, and onViewCreated registers again when
        // the view is rebuilt.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The isRegistered check is required because EventBus throws if the same subscriber
        // registers twice, which would happen on the first onViewCreated after onCreate.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        // A new adapter is built each time the view is created, so readFeedIds starts empty after
        // the view is re-created.
        feedAdapter = new FeedMySubscribeAdapter(getActivity());
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        feedAdapter.setEmptyView(emptyLayout);
        // Helpers are registered before setAdapter, so every view type already has a helper when
        // the first holders are created.
        registerHelpers();
        recyclerView.setAdapter(feedAdapter);
        initListeners();
    }

    private void initListeners() {
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) refreshLayout -> {
            // Pulling past the end asks the presenter for more feeds; the results come back
            // through onAddMoreFeed.
            presenter.loadMoreFeeds();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // A negative play position means nothing is playing. Only videos tagged with
                // FeedItemVideo.PLAY_TAG, the tag used by this feed's video rows, are considered.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int nowPlayPosition = GSYVideoManager.instance().getPlayPosition();
                    String videoPlayTag = GSYVideoManager.instance().getPlayTag();
                    if (videoPlayTag.equals(FeedItemVideo.PLAY_TAG)) {

                        // For example, with rows 3–7 visible and row 9 playing, 9 > 7, so playback
                        // is stopped.
                        if (nowPlayPosition < firstVisibleItem || nowPlayPosition > lastVisibleItem) {

                            // When GSYVideoManager.backFromWindowFull(activity) returns true the method returns
                            // early and playback is not released.
                            if (GSYVideoManager.backFromWindowFull(getActivity())) {
                                return;
                            }
                            // Otherwise, all playback is stopped and released once the playing row
                            // is off screen.
                            GSYVideoManager.releaseAllVideos();

                        }
                    }
                }
            }
        });
    }

    /**
     * RecyclerView注册ItemHelper用于在RecyclerView的OnCreateViewHolder中用ViewType来获取相应的ViewHolder
     */
    void registerHelpers() {
        // Content and voice rows both use ContentHelper, but each gets its own instance under its
        // own type code. Type codes not registered here have no helper.
        feedAdapter.registerHelper(FeedCustomType.FEED_MY_COLUMN, new MyColumnHelper());   //专栏
        feedAdapter.registerHelper(FeedCustomType.FEED_CONTENT, new ContentHelper());  //图文
        feedAdapter.registerHelper(FeedCustomType.FEED_RECOMMEND_COLUMN, new RecommendColumnHelper());  //推荐专栏
        feedAdapter.registerHelper(FeedCustomType.FEED_VIDEO, new FeedVideoHelper());  //视频
        feedAdapter.registerHelper(FeedCustomType.FEED_VOICE, new ContentHelper());  //语音

    }

    @Override
    public void refreshTopFeed() {
        // The list jumps to the top before the reload starts, so the new first page is shown from
        // row 0.
        recyclerView.scrollToPosition(0);
        if (presenter != null) {
            presenter.loadFeeds();
        }
    }

    @Override
    public void setFeedPosition() {
        // The 100 ms delay defers the parent's scroll. The parent is checked when the runnable
        // runs, and only a BaseHomeFragment parent is scrolled.
        recyclerView.postDelayed(() -> {
            if (getParentFragment() != null) {
                if (getParentFragment() instanceof BaseHomeFragment) {
                    ((BaseHomeFragment) getParentFragment()).scrollContentTop();
                }
            }

        }, 100);

    }

    @Override
    public void refreshData() {
        // When offline, no request is made: the refresh state is ended at once and a toast is
        // shown.
        if (NetWorkStateUtils.isConnected(getContext())) {
            presenter.loadFeeds();
        } else {
            onLoadFinish(true);
            ToastUtils.showToast(getContext(), "数据或网络异常,请稍后再试");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load happens only when HfsApp.isBindStudent() is true; otherwise the list
        // stays empty until a refresh.
        if(HfsApp.isBindStudent())
        refreshData();
    }

    @Override
    public void onGedMySubscribeFeed(List<Feed> list) {
        // The list is kept for the recommended-column lookup, and the adapter is cleared before
        // the new rows are set.
        feeds = list;
        feedAdapter.clear();
        // Load-more is enabled only when the first page has items.
        if (ListUtils.isEmpty(list)) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);

        }
        // setItems returns early on an empty list, so an empty result leaves only what clear()
        // left.
        feedAdapter.setItems(list);

    }

    @Override
    public void onLoadFinish(boolean isRefresh) {
        // A pull refresh is finished by the parent. The cast assumes any parent is a
        // BaseHomeFragment. Load-more is finished on this fragment's own refreshLayout.
        if (isRefresh) {
            if (getParentFragment() != null) {
                ((BaseHomeFragment) getParentFragment()).finishRefresh();
            }
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onGetIsUpdateFeed() {
        if (updateToastView != null) {
            updateToastView.setVisibility(View.VISIBLE);
            // The toast hides itself after 5 s only if the tab is visible now. Otherwise,
            // setUserVisibleHint schedules the hide when the tab becomes visible.
            if (getUserVisibleHint() && isVisible()) {
                new Handler().postDelayed(() -> updateToastView.setVisibility(View.GONE), 5000);
            }

        }
        if (getParentFragment() != null) {
            // When this tab is visible, the parent's subscribe visibility is set to GONE;
            // otherwise it is set to VISIBLE.
            if (getUserVisibleHint() && isVisible()) {
                ((BaseHomeFragment) getParentFragment()).setSubscribeVisibility(View.GONE);
            } else {
                ((BaseHomeFragment) getParentFragment()).setSubscribeVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRedPoint() {

        if (getParentFragment() != null) {
            // This uses the same visibility rule as onGetIsUpdateFeed.
            if (getUserVisibleHint() && isVisible()) {
                ((BaseHomeFragment) getParentFragment()).setSubscribeVisibility(View.GONE);
            } else {
                ((BaseHomeFragment) getParentFragment()).setSubscribeVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAddMoreFeed(List<Feed> list) {
        // An empty page means the end of the list: load-more is turned off and a toast is shown.
        // Otherwise, the rows are appended and load-more stays on.
        if (ListUtils.isEmpty(list)) {
            ToastUtils.showToast(getContext(), "我也是有底线的~");
            refreshLayout.setEnableLoadMore(false);

        } else {
            refreshLayout.setEnableLoadMore(true);
            feedAdapter.addItems(list);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // On becoming visible, a showing update toast is hidden after 5 s, and the parent's
        // subscribe visibility is cleared if it was set. The super call comes last.
        if (isVisibleToUser && isVisible()) {
            if (updateToastView.getVisibility() == View.VISIBLE) {
                new Handler().postDelayed(() -> updateToastView.setVisibility(View.GONE), 5000);
            }
            if (getParentFragment() != null) {
                if (((BaseHomeFragment) getParentFragment()).getSubscribeVisibility()) {
                    ((BaseHomeFragment) getParentFragment()).setSubscribeVisibility(View.GONE);
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onColumnEvent(ColumnEvent event) {
        // The isEmpty check guards against a null type before equals is called. Only the
        // "remove_all" type removes a row.
        if (!(TextUtils.isEmpty(event.getType())) && event.getType().equals("remove_all")) {
            feedAdapter.removeItem(findRecommendColumnPosition());

        }
    }

    /**
     * Returns the last recommended-column index in the list from the latest full load, or -1 when
     * none is found, so nothing is removed in that case; items appended by load-more are not
     * searched.
     */
    private int findRecommendColumnPosition() {
        // Starts at -1 so that "no match" is distinguishable from index 0.
        int position = -1;
        if (!ListUtils.isEmpty(feeds)) {
            for (int i = 0; i < feeds.size(); i++) {
                // The loop keeps overwriting, so the last match wins. For example, matches at 2
                // and 7 give 7.
                if (feeds.get(i).getFeedType() == FeedCustomType.FEED_RECOMMEND_COLUMN) {
                    position = i;
                }
            }
        }
        return position;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops events from reaching a fragment without a view; onViewCreated
        // registers again if the view is rebuilt.
        EventBus.getDefault().unregister(this);
    }
}
