/*
 * Callbacks for feed statistics, each tagged with the FeedPageType where it happened. They cover
 * page views, page events and durations, feed clicks and exposures, shares, and like and favorite
 * toggles.
 */
package com.allalix.hfs.score;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.allalix.hfs.score.enums.FeedPageType;
import com.allalix.yxrequest.feed.entity.Feed;
import com.allalix.yxrequest.feed.enums.FeedCustomType;

public interface FeedStatisticsListener {
    void onPageView(FeedPageType pageType);

    void onFeedClick(FeedPageType pageType, Feed feed,FeedCustomType feedCustomType);
    void onFeedExpose(FeedPageType pageType, Feed feed,FeedCustomType feedCustomType);

    void onPageEvent(FeedPageType pageType, String kfShareEt);

    void onPageDuration(FeedPageType detail, String parentId, long time);
    void onShare(FeedPageType pageType, String parentId,SHARE_MEDIA resource);
    void onLikeToggle(FeedPageType pageType, String parentId, boolean like);
    void onFavoriteToggle(FeedPageType pageType, String id, boolean favorite);
}
