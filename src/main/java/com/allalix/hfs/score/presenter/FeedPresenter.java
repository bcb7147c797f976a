/*
 * Loads the home feed from the network and from two local caches, merges ads from a second
 * request, and reports the outcome through FeedContract.View. loadFeeds starts a fresh list and
 * resets paging. loadMoreFeeds pages on from the shared offset. refreshFeeds and loadSavedFeeds
 * handle a separate list with its own cache. adFeeds holds sorted ads not yet placed, and
 * leftovers carry over to later pages. Every content list, though not the ads, passes through
 * filterChargeContents.
 */
package com.allalix.hfs.score.presenter;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.room.student.impl.FeedContenDbImpl;
import com.allalix.hfs.score.FeedTask;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ListUtils;
import com.allalix.utils.ToastUtils;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.feed.entity.Feed;
import com.allalix.yxrequest.feed.entity.FeedContent;
import com.allalix.yxrequest.feed.entity.FeedContentList;
import com.allalix.yxrequest.feed.entity.FeedCrmContent;
import com.allalix.yxrequest.feed.enums.FeedCustomType;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class FeedPresenter implements FeedContract.Presenter {
    /**
     * Page size for requests, and the step by which offset grows after each non-empty page; after
     * the first page and one more, offset is 24.
     */
    private static final int PAGE_SIZE = 12;
    List<Feed> adFeeds;
    FeedContract.View view;
    FeedTask feedTask;
    private int offset = 0;

    public FeedPresenter(FeedContract.View view) {
        this.view = view;
        feedTask = new FeedTask();
        adFeeds = new ArrayList<>();
    }

    /**
     * Returns a new list without the items that are charged and have pay status 2, unless the
     * student is flagged free; the input list is left unchanged.
     */
    private List<FeedContent> filterChargeContents(List<FeedContent> list) {
        List<FeedContent> filterList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            FeedContent content = list.get(i);
            if (!HfsCommonPref.isStudentFree() && content.isCharge() && content.getPayStatus() == 2) {
                continue;
            }
            filterList.add(content);
        }

        return filterList;
    }

    @Override
    public void loadFeeds() {
        // With feeds off, loading finishes and null, not an empty list, is passed on, so the view
        // must accept null.
        if (!HfsCommonPref.getSchoolConfig().isFeedShow()) {//学校不支持首页feed 直接回调
            view.onLoadFinish(true);
            view.onGetFeeds(null);
            return;
        }
        // Zips the first feed page with the ad request, so the mapping runs only when both have
        // emitted. Neither result goes through checkResult here, so a null getData is handled in
        // place.
        view.addDisposable(Flowable.zip(feedTask.fetchFeedList(), feedTask.fetchCrmContent(), (YxHttpResult<FeedContentList> result, YxHttpResult<FeedCrmContent> result1) -> {
            // offset restarts at 0 on each fresh load and becomes 12 whenever the server returned
            // items, even if filtering then removes all of them.
            offset = 0;
            FeedContentList data = result.getData();
            FeedCrmContent crmData = result1.getData();
            adFeeds = new ArrayList<>();
            if (crmData != null) {
                if (!ListUtils.isEmpty(crmData.getAds())) {
                    adFeeds.addAll(crmData.getAds());
                }
                if (!ListUtils.isEmpty(adFeeds)) {
                    // Ads are sorted by ascending position so buildFeedList inserts them front to
                    // back.
                    Collections.sort(adFeeds, (o1, o2) -> {
                        return Integer.compare(o1.getPosition(), o2.getPosition());
                    });
                }
            }
            List<FeedContent> filterData = null;
            if (data != null) {
                filterData = data.getList() == null ? null : filterChargeContents(data.getList());
                // The feed cache is emptied whenever data is present and then refilled with the
                // raw, unfiltered list, which is why cached reads filter again.
                FeedContenDbImpl.INSTANCE.clearFeedContents();
                if (!ListUtils.isEmpty(data.getList())) {
                    this.offset += PAGE_SIZE;
                    FeedContenDbImpl.INSTANCE.saveFeedContents(data.getList());
                }
            }

            if (!ListUtils.isEmpty(filterData)) {
                ToastUtils.show(view.context(), "为您推荐了" + filterData.size() + "条新内容");
                return buildFeedList(filterData, 0, true);
            } else {
                ToastUtils.show(view.context(), "已无推荐内容");
                loadMoreFeeds(new ArrayList<Feed>(), true);
                return new ArrayList<Feed>();
            }

        })
        .doFinally(() -> {
            view.onLoadFinish(true);
        })
                .subscribeWith(new YxSubscriber<List<Feed>>() {

                    @Override
                    public void onNext(List<Feed> feedData) {
                        view.onGetFeeds(feedData);
                    }
                }));

    }

    @Override
    public void loadCachedFeeds() {
        // offset is reset before the check, so paging restarts from 0 even when feeds are off.
        offset = 0;
        if (!HfsCommonPref.getSchoolConfig().isFeedShow()) {//学校不支持首页feed 直接回调
            view.onLoadFinish(true);
            view.onGetFeeds(null);
            return;
        }
        List<FeedContent> contents = FeedContenDbImpl.INSTANCE.getFeedContents();
        List<Feed> feedData = new ArrayList<>();
        if (!ListUtils.isEmpty(contents)) {
            List<FeedContent> filterData = filterChargeContents(contents);
            feedData.addAll(filterData);
        }
        view.onLoadFinish(true);
        view.onGetFeeds(feedData);
    }

    //插入ad 和历史推荐Feed
    private List<Feed> buildFeedList(final List<FeedContent> list, int cutSize, boolean showHistory) {
        final List<Feed> feeds = new ArrayList<>();
        if (ListUtils.isEmpty(list)) {
            if (!ListUtils.isEmpty(adFeeds)) {

                Iterator<Feed> iterator = adFeeds.iterator();
                while (iterator.hasNext()) {
                    Feed next = iterator.next();
                    if (next.getFeedType() == FeedCustomType.NONE) {
                        iterator.remove();
                    } else {
                        feeds.add(next);
                        iterator.remove();
                    }
                }
            }
            return feeds;
        }
        feeds.addAll(list);
        if (!ListUtils.isEmpty(adFeeds)) {
            Iterator<Feed> iterator = adFeeds.iterator();
            while (iterator.hasNext()) {
                Feed next = iterator.next();
                if (next.getFeedType() == FeedCustomType.NONE) {
                    iterator.remove();
                } else {
                    int position = next.getPosition() - cutSize;
                    if (position >= 0 && position < feeds.size()) {
                        feeds.add(position, next);
                        iterator.remove();
                    }
                }
            }
        }
        // getPosition reads feeds.size() on each call, so its value follows the list if the list
        // grows later.
        if (showHistory) {
            feeds.add(new Feed() {
                @Override
                public FeedCustomType getFeedType() {
                    return FeedCustomType.FEED_HISTORY_TIP;
                }

                @Override
                public int getPosition() {
                    return feeds.size();
                }
            });
        }
        return feeds;
    }

    @Override
    public void loadMoreFeeds(final List<Feed> list, final boolean isRefresh) {
        view.addDisposable(feedTask.fetchFeedPage(offset, PAGE_SIZE)
                .doFinally(() -> {
                    view.onLoadFinish(false);
                })
                .compose(YxResultChecker.<YxHttpResult<FeedContentList>>checkResult())
                .subscribeWith(new YxSubscriber<YxHttpResult<FeedContentList>>() {
                    @Override
                    public void onNext(YxHttpResult<FeedContentList> result) {
                        // A page counts only if it has items; offset then grows by 12. A refresh
                        // continuation saves the raw page to the cache and places ads, without the
                        // history tip; plain paging adds only filtered items and leaves the ads in
                        // adFeeds. An empty or missing page passes the remaining adFeeds to
                        // onLoadNoMoreData.
                        if (result != null && result.getData() != null && !ListUtils.isEmpty(result.getData().getList())) {
                            FeedPresenter.this.offset += PAGE_SIZE;
                            FeedContentList data = result.getData();
                            List<Feed> feedData = new ArrayList<>();
                            List<FeedContent> filterData = filterChargeContents(data.getList());
                            feedData.addAll(filterData);
                            if (isRefresh) {
                                FeedContenDbImpl.INSTANCE.saveFeedContents(data.getList());
                                view.onAddFeeds(buildFeedList(filterData, 0, false));
                            } else {
                                view.onAddFeeds(feedData);
                            }
                        } else {
                            view.onLoadNoMoreData(isRefresh, adFeeds);
                        }
                    }
                }));
    }

    @Override
    public void refreshFeeds() {
        if (!HfsCommonPref.getSchoolConfig().isFeedShow()) {//学校不支持首页feed 直接回调
            view.onLoadFinish(true);
            view.onGetFeeds(null);
            return;
        }
        // Uses a separate list from fetchRecommendFeeds: it is not mixed with ads and does not
        // touch offset. Only a non-empty filtered result is saved to the second cache.
        view.addDisposable(feedTask.fetchRecommendFeeds()
                .compose(YxResultChecker.<YxHttpResult<FeedContentList>>checkResult())
                .doFinally(() -> {
                    view.onLoadFinish(true);
                })
                .subscribeWith(new YxSubscriber<YxHttpResult<FeedContentList>>() {

                    @Override
                    public void onNext(YxHttpResult<FeedContentList> result) {
                        List<Feed> feedData = new ArrayList<>();
                        FeedContentList data = result.getData();
                        if (data != null && data.getList() != null && data.getList().size() > 0) {
                            List<FeedContent> filterData = filterChargeContents(result.getData().getList());
                            feedData.addAll(filterData);
                            if (!ListUtils.isEmpty(filterData)) {
                                FeedContenDbImpl.INSTANCE.saveHotFeedContents(filterData);
                            }
                        }

                        view.onGetFeeds(feedData);
                    }
                }));
    }

    @Override
    public void loadSavedFeeds() {
        if (!HfsCommonPref.getSchoolConfig().isFeedShow()) {//学校不支持首页feed 直接回调
            view.onLoadFinish(true);
            view.onGetFeeds(null);
            return;
        }
        // Reads the list saved by refreshFeeds; it was filtered before saving, and is filtered
        // again here against the current free flag.
        List<FeedContent> contents = FeedContenDbImpl.INSTANCE.getHotFeedContents();
        List<Feed> feedData = new ArrayList<>();
        if (!ListUtils.isEmpty(contents)) {
            List<FeedContent> filterData = filterChargeContents(contents);
            feedData.addAll(filterData);
        }
        view.onLoadFinish(true);
        view.onGetFeeds(feedData);
    }
}
