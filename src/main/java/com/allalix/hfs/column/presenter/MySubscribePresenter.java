/*
 * Builds the subscription feed. loadFeeds runs three requests at once and merges them into one
 * list of Feed items, and loadMoreFeeds appends later pages of feed content. Both share
 * pageOffset, which loadFeeds sets after the first page, so loadMoreFeeds relies on loadFeeds
 * having run first. filterContents drops paid content in both paths. The user's columns are
 * compared with the local SubscribeColumnImpl store and then written to it, to flag new articles.
 */
package com.allalix.hfs.column.presenter;

import com.allalix.hfs.HfsCommonPref;
import com.allalix.hfs.column.ColumnTask;
import com.allalix.hfs.room.student.impl.SubscribeColumnImpl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSubscriber;
import com.allalix.utils.ListUtils;
import com.allalix.yxrequest.YxResultChecker;
import com.allalix.yxrequest.column.entity.ColumnDetail;
import com.allalix.yxrequest.column.entity.MyColumnEntity;
import com.allalix.yxrequest.column.entity.RecommendColumnEntity;
import com.allalix.yxrequest.feed.entity.Feed;
import com.allalix.yxrequest.feed.entity.FeedContent;
import com.allalix.yxrequest.feed.entity.FeedContentList;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MySubscribePresenter implements ColumnContract.MySubscribePresenter {

    /**
     * How many feed contents go before the recommended-columns block.
     */
    private static final int FEED_HEAD_COUNT = 3;
    /**
     * Server page size; pageOffset moves by this amount per page, not by how many items survive
     * filtering.
     */
    private static final int PAGE_SIZE = 15;


    private ColumnContract.MySubscribeView view;
    private ColumnTask task;

    /**
     * Replaced by a new list on each loadFeeds and returned as its result.
     */
    List<Feed> feeds = new ArrayList<>();
    private int pageOffset = 0;

    public MySubscribePresenter(ColumnContract.MySubscribeView view) {
        this.view = view;
        this.task = new ColumnTask();
    }

    @Override
    public void loadFeeds() {
        // With the feed turned off in the school config, no request is made and the view receives
        // null.
        if(!HfsCommonPref.getSchoolConfig().isFeedShow()){
            view.onLoadFinish(true);
            view.onGedMySubscribeFeed(null);
            return;
        }

        view.addDisposable(Flowable.zip(
                task.fetchMyColumns(),
                task.fetchSubscribedColumns(),
                task.fetchFeedContentList(0, PAGE_SIZE),
                (myColumnsResult, recommendColumnsResult, feedsResult) -> {

                    // Resulting order: the my-columns entry, up to 3 contents, the recommend
                    // entry, then the remaining contents; with 5 filtered contents that is my, c0,
                    // c1, c2, recommend, c3, c4.
                    feeds = new ArrayList<Feed>();
                    MyColumnEntity entity = null;
                    if(myColumnsResult != null && myColumnsResult.getData() != null){
                        entity = myColumnsResult.getData();
                        feeds.add(entity);
                    }

                    if( entity != null){
                        // An empty column list triggers onRedPoint. Otherwise the new-article
                        // check runs before the local store is replaced, since it must compare
                        // against the previous totals.
                        if(ListUtils.isEmpty(entity.getColumns())){
                            view.onRedPoint();
                        } else {

                            if( hasNewArticles(entity.getColumns())){
                                view.onGetIsUpdateFeed();
                            }
                            SubscribeColumnImpl.INSTANCE.clear();
                            SubscribeColumnImpl.INSTANCE.saveColumns(entity.getColumns());
                        }
                    }

                    FeedContentList feedContentList = feedsResult.getData();
                    List<FeedContent> feedContentFilterList = null;
                    if(feedContentList != null){
                        feedContentFilterList = filterContents(feedContentList.getList());
                    }
                    if(!ListUtils.isEmpty(feedContentFilterList)){
                        // Set only when at least one item survives filtering.
                        pageOffset = PAGE_SIZE;
                        if (feedContentFilterList.size() > FEED_HEAD_COUNT) {
                            feeds.addAll(feedContentFilterList.subList(0, FEED_HEAD_COUNT));
                        }else{
                            feeds.addAll(feedContentFilterList);
                        }
                    }

                    RecommendColumnEntity recommendColumnEntity = new RecommendColumnEntity();
                    if(recommendColumnsResult != null && !ListUtils.isEmpty(recommendColumnsResult.getData())){
                        recommendColumnEntity.setColumns(recommendColumnsResult.getData());
                        feeds.add(recommendColumnEntity);
                    }

                    if(!ListUtils.isEmpty(feedContentFilterList) && feedContentFilterList.size() > FEED_HEAD_COUNT){
                        feeds.addAll(feedContentFilterList.subList(FEED_HEAD_COUNT, feedContentFilterList.size()));
                    }
                    return feeds;
                })
                .doFinally(() -> {
                    view.onLoadFinish(true);
                })
                .subscribeWith(new YxSubscriber<List<Feed>>() {
                    @Override
                    public void onResult(List<Feed> result) {
                        view.onGedMySubscribeFeed(result);
                    }
                })
        );
    }

    /**
     * Returns false when the local store is empty, and otherwise true at the first server column
     * that is missing locally or has a larger total. With local {A:4}, server [A:6] or [A:4, B:2]
     * gives true and [A:3] gives false.
     */
    private boolean hasNewArticles(List<ColumnDetail> columns) {
        List<ColumnDetail> localColumns = SubscribeColumnImpl.INSTANCE.loadColumns();
        boolean isUpdate = false;
        if(!ListUtils.isEmpty(localColumns)){
            Map<String, Integer> local = new HashMap<>();
            for(int i = 0; i < localColumns.size(); i++){
                local.put(localColumns.get(i).getId(), localColumns.get(i).getArticleTotal());
            }
            for (ColumnDetail detail: columns) {
                if(local.containsKey(detail.getId())){
                    if(detail.getArticleTotal() <= local.get(detail.getId())){
                        continue;
                    }
                }
                isUpdate = true;
                break;
            }
        }
        return isUpdate;
    }

    private List<FeedContent> filterContents(List<FeedContent> source) {
        List<FeedContent> target = new ArrayList<>();
        if(source == null){
            return target;
        }
        for(FeedContent content: source){
            // An item is dropped only when it is charged, its pay status is not 1 and the user is
            // not free, and in addition isStudentClient3 holds or the school config turns parent
            // pay display off.
            if((HfsCommonPref.isStudentClient3() && !HfsCommonPref.isStudentFree() && content.isCharge() && content.getPayStatus() != 1)
                    || ((!HfsCommonPref.isStudentClient3() && !HfsCommonPref.getSchoolConfig().isParentPayShow())
                        && !HfsCommonPref.isStudentFree() && content.isCharge() && content.getPayStatus() != 1)){
                continue;
            }
            target.add(content);
        }

        return target;
    }


    @Override
    public void loadMoreFeeds() {
        // Starts at pageOffset; after loadFeeds that is 15, and each non-empty page adds another
        // 15.
        view.addDisposable(task.fetchFeedContentList(pageOffset, PAGE_SIZE)
            .doFinally(() -> {
                view.onLoadFinish(false);
            })
            .compose(YxResultChecker.checkResult())
            .subscribeWith(new YxSubscriber<YxHttpResult<FeedContentList>>() {

                @Override
                public void onResult(YxHttpResult<FeedContentList> result) {
                    FeedContentList feedContentList = result.getData();
                    List<Feed> subscribeFeeds = new ArrayList<Feed>();
                    // A null data body skips the view call entirely.
                    if(feedContentList != null){
                        List<FeedContent> feedContents = feedContentList.getList();
                        // The offset advances on the unfiltered list, so a page whose items are
                        // all filtered out still moves the offset on, and the view receives an
                        // empty list.
                        if(!ListUtils.isEmpty(feedContents)){
                            pageOffset += PAGE_SIZE;
                        }
                        subscribeFeeds.addAll(filterContents(feedContents));
                        view.onAddMoreFeed(subscribeFeeds);
                    }
                }
            }));
    }
}
