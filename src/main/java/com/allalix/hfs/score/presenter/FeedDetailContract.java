/*
 * Like and favourite actions for one feed item, with View callbacks that receive the requested
 * state after the request succeeds.
 */
package com.allalix.hfs.score.presenter;

import com.allalix.hfs.base.BaseView;

public interface FeedDetailContract {
    interface View extends BaseView {
        void onLikeSuccess(boolean isLiked);

        void onFavoriteSuccess(boolean isFavorite);
    }

    interface Presenter {
        void likeFeed(String feedId, boolean isLiked);

        void favoriteFeed(String feedId, boolean isFavorite);
    }
}
