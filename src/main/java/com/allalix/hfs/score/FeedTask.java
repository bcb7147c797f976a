/*
 * Wraps the feed and live-course services as RxJava Flowables. Each feed fetch and status update
 * is composed with YxSchedulers.ioToMain, and callers subscribe to the result and handle it
 * themselves. fetchLiveSubjects returns the service Flowable without that composition. The two
 * report methods subscribe on their own with an empty subscriber, so they send their stats without
 * returning anything.
 */
package com.allalix.hfs.score;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.feed.FeedService;
import com.allalix.yxrequest.feed.entity.FeedContentList;
import com.allalix.yxrequest.feed.entity.FeedCrmContent;
import com.allalix.yxrequest.feed.req.FeedStat;
import com.allalix.yxrequest.feed.req.StatusReq;
import com.allalix.yxrequest.lives.LiveService;
import com.allalix.yxrequest.lives.entity.LiveSubjectInfo;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedTask {
    /**
     * Both services are created by ServiceCreator once per FeedTask instance, when it is
     * constructed.
     */
    private LiveService liveService = ServiceCreator.createService(LiveService.class);

    /**
     * Not composed with ioToMain, so threading is left to the caller.
     */
    public Flowable<YxHttpResult<List<LiveSubjectInfo>>> fetchLiveSubjects() {
        return liveService.listSpecificRecommendedCourses();
    }

    FeedService feedService = ServiceCreator.createService(FeedService.class);

    public Flowable<YxHttpResult<FeedContentList>> fetchFeedList() {
        return feedService.fetchContent().compose(YxSchedulers.ioToMain());
    }

    public Flowable<YxHttpResult<FeedContentList>> fetchRecommendFeeds() {
        return feedService.fetchHotContent().compose(YxSchedulers.ioToMain());
    }

    public Flowable<YxHttpResult<FeedContentList>> fetchFeedPage(int count, int page) {
        return feedService.fetchContentHistory(count, page).compose(YxSchedulers.ioToMain());
    }

    public Flowable<YxHttpResult<FeedCrmContent>> fetchCrmContent(){
        return feedService.fetchCrmContent().compose(YxSchedulers.ioToMain());
    }

    /**
     * Pages through fetchFavoriteList with count and page passed unchanged.
     */
    public Flowable<YxHttpResult<FeedContentList>> fetchFeedPageByType(int count, int page) {
        return feedService.fetchFavoriteList(count, page).compose(YxSchedulers.ioToMain());
    }

    /**
     * subject is forwarded as the first argument of fetchFeedByType.
     */
    public Flowable<YxHttpResult<FeedContentList>> fetchFeedPageFiltered(int subject, int count, int page) {
        return feedService.fetchFeedByType(subject, count, page).compose(YxSchedulers.ioToMain());
    }

    public Flowable<YxHttpResult> updateLikeStatus(String parentId, boolean status) {
        // Encodes true as 1 and false as 2 in the StatusReq body.
        int intStatus = status ? 1 : 2;
        return feedService.updateLikeStatus(parentId, new StatusReq(intStatus)).compose(YxSchedulers.ioToMain());
    }

    /**
     * Uses the same 1/2 encoding as updateLikeStatus.
     */
    public Flowable<YxHttpResult> updateFavoriteStatus(String parentId, boolean status) {
        int intStatus = status ? 1 : 2;
        return feedService.updateFavoriteStatus(parentId, new StatusReq(intStatus)).compose(YxSchedulers.ioToMain());
    }

    /**
     * Sends the stat stored in HfsCommonPref; nothing is sent when none is stored.
     */
    public void reportFeedStat() {
        FeedStat temp = HfsCommonPref.getFeedStat();
        if (temp == null) {
            return;
        }
        // Stored stats are cleared inside map only after a successful response, so a failed send
        // keeps them for the next call.
        feedService.reportStat(temp).map(yxHttpResult -> {
            if (yxHttpResult.isSuccess()) {
                HfsCommonPref.clearFeedStats();
            }
            return yxHttpResult;
        }).compose(YxSchedulers.ioToMain()).subscribe(YxSubscriber.empty());
    }

    /**
     * Reports one click for feedId as a single-entry click map with count 1; unlike
     * reportFeedStat, nothing is read from or cleared in HfsCommonPref.
     */
    public void reportClick(String feedId) {
        FeedStat stat = new FeedStat();
        Map<String, Integer> clickInfo = new HashMap<>();
        clickInfo.put(feedId, 1);
        stat.setClick(clickInfo);
        feedService.reportStat(stat).map(yxHttpResult -> {
            yxHttpResult.isSuccess();
            return yxHttpResult;
        }).compose(YxSchedulers.ioToMain()).subscribe(YxSubscriber.empty());
    }

}
