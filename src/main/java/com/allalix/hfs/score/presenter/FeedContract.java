/*
 * Pairs the feed screen's callbacks with the presenter's load entry points; FeedPresenter
 * implements Presenter and reports its results through View.
 */
package com.allalix.hfs.score.presenter;

import com.allalix.hfs.base.BaseView;
import com.allalix.yxrequest.feed.entity.Feed;

import java.util.List;

public interface FeedContract {
    interface View extends BaseView{
        void onGetFeeds(List<Feed> list);

        void onAddFeeds(List<Feed> list);

        void onLoadFinish(boolean isRefresh);

        void onLoadNoMoreData(boolean isLoadApi, List<Feed> list);
    }

    interface Presenter {
        void loadFeeds();

        void loadCachedFeeds();

        void loadSavedFeeds();

        void loadMoreFeeds(List<Feed> list, boolean isRefresh);

        void refreshFeeds();

    }
}
