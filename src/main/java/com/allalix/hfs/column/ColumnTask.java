/*
 * Wraps the column and feed endpoints of FeedService as Flowables. Each method makes one service
 * call and applies YxSchedulers.applySchedulers() before returning it, so callers only subscribe.
 */
package com.allalix.hfs.column;

import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.networkmodule.rx.YxSchedulers;
import com.allalix.yxrequest.ServiceCreator;
import com.allalix.yxrequest.column.entity.ColumnDetail;
import com.allalix.yxrequest.column.entity.ColumnType;
import com.allalix.yxrequest.column.entity.MyColumnEntity;
import com.allalix.yxrequest.feed.FeedService;
import com.allalix.yxrequest.feed.entity.FeedContentList;
import com.allalix.yxrequest.feed.req.StatusReq;

import io.reactivex.Flowable;

import java.util.List;

public class ColumnTask {

    FeedService feedService;

    public ColumnTask() {
        // One service instance from ServiceCreator is shared by every method here.
        feedService = ServiceCreator.create(FeedService.class);
    }

    public Flowable<YxHttpResult<ColumnDetail>> fetchColumnDetail(String columnId, int offset, int limit) {
        return feedService.fetchColumnContent(columnId, offset, limit).compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult> changeSubscribeStatus(String columnId, boolean subscribe) {
        // true is sent as status 1 and false as 2, the same values the homepage reads from
        // getSubscribeStatus.
        int subscribeStatus = subscribe ? 1 : 2;
        return feedService.updateSubscribeStatus(columnId, new StatusReq(subscribeStatus))
                .compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<List<ColumnType>>> fetchColumnTypes() {
        return feedService.fetchColumnCategories().compose(YxSchedulers.applySchedulers());
    }

    public Flowable<YxHttpResult<List<ColumnDetail>>> fetchColumnList(String categoryId, int offset, int limit) {
        return feedService.fetchCategoryColumns(categoryId, offset, limit).compose(YxSchedulers.applySchedulers());
    }

    /**
     * Backed by the service's subscribed-columns call.
     */
    public Flowable<YxHttpResult<MyColumnEntity>> fetchMyColumns() {
        return feedService.fetchSubscribedColumns().compose(YxSchedulers.applySchedulers());
    }

    /**
     * Backed by the service's recommended-columns call.
     */
    public Flowable<YxHttpResult<List<ColumnDetail>>> fetchSubscribedColumns() {
        return feedService.fetchRecommendedColumns().compose(YxSchedulers.applySchedulers());
    }

    /**
     * Pages by index and size rather than by offset and limit.
     */
    public Flowable<YxHttpResult<FeedContentList>> fetchFeedContentList(int pageIndex, int pageSize) {
        return feedService.fetchConcernArticles(pageIndex, pageSize)
                .compose(YxSchedulers.applySchedulers());
    }
}
