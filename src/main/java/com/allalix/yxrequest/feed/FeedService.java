/*
 * Retrofit service for the feed and column endpoints. Each method returns an RxJava Flowable that
 * emits the response wrapped in YxHttpResult, and the request is only sent on subscription. Most
 * list calls page with start and limit, but fetchFeedList pages by startId. The like, favourite
 * and subscribe calls PUT a StatusReq to a path that has the item id filled in.
 */
package com.allalix.yxrequest.feed;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.column.entity.ColumnDetail;
import com.allalix.yxrequest.column.entity.ColumnType;
import com.allalix.yxrequest.column.entity.MyColumnEntity;
import com.allalix.yxrequest.feed.entity.FeedContentList;
import com.allalix.yxrequest.feed.entity.FeedCrmContent;
import com.allalix.yxrequest.feed.req.FeedStat;
import com.allalix.yxrequest.feed.req.StatusReq;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Every path below starts with /v2. The three under /v2/mapi each take an {id} placeholder.
 */
@BaseUrl(value = "https://backend.example")
public interface FeedService {
    String feedPath = "/v2/feed";
    String hotContentPath = "/v2/feed/hot-content";
    String contentPath = "/v2/feed/content";
    String crmContentPath = "/v2/feed/crm-content";
    /**
     * Used by fetchFeedList, which pages by a startId string instead of a numeric offset and also
     * sends clientType and withKbRecommendation as int query values.
     */
    String listPath = "/v2/feed/list";
    String likeStatusPath = "/v2/mapi/feed/{id}/like-status";
    String favoriteStatusPath = "/v2/mapi/feed/{id}/favorite-status";
    String favoriteListPath = "/v2/feed/favorite-list";
    /**
     * Target of reportStat, the only POST here; its FeedStat argument becomes the request body.
     */
    String statPath = "/v2/feed/stat";
    String contentHistoryPath = "/v2/feed/content-history";
    /**
     * {columnId} comes from fetchColumnContent's columnId argument, and start and limit are added
     * as query parameters.
     */
    String columnContentPath = "/v2/feed/columns/{columnId}/content";
    String subscribeStatusPath = "/v2/mapi/feed/columns/{id}/subscribe-status";
    String categoryListPath = "/v2/feed/columns/category-list";
    String categoryColumnListPath = "/v2/feed/categories/{categoryId}/column-list";
    String subscribedColumnListPath = "/v2/feed/subscribe-column/list";
    String recommendColumnListPath = "/v2/feed/column/recommend-list";
    String concernArticleListPath = "/v2/feed/concern-columns/article-list";

    /**
     * Takes no parameters, so, like fetchContent and fetchCrmContent, it has no paging.
     */
    @GET(hotContentPath)
    Flowable<YxHttpResult<FeedContentList>> fetchHotContent();


    /**
     * 历史记录
     */
    @GET(contentHistoryPath)
    Flowable<YxHttpResult<FeedContentList>> fetchContentHistory(@Query("start") int start, @Query("limit") int limit);

    /**
     * 按类型分页获取 feed
     */
    @GET(feedPath)
    Flowable<YxHttpResult<FeedContentList>> fetchFeedByType(@Query("type") int type, @Query("start") int start, @Query("limit") int limit);

    /**
     * 上报埋点
     */
    @POST(statPath)
    Flowable<YxHttpResult> reportStat(@Body FeedStat stat);

    /**
     * 专栏里的文章
     */
    @GET(columnContentPath)
    Flowable<YxHttpResult<ColumnDetail>> fetchColumnContent(@Path("columnId") String columnId, @Query("start") int start, @Query("limit") int limit);

    /**
     * 获取最新文章
     */
    @GET(listPath)
    Flowable<YxHttpResult<FeedContentList>> fetchFeedList(@Query("startId") String startId, @Query("limit") int limit,
                                                          @Query("clientType") int clientType, @Query("withKbRecommendation") int withKbRecommendation);

    /**
     * 是否点赞
     */
    @PUT(likeStatusPath)
    Flowable<YxHttpResult> updateLikeStatus(@Path("id") String id, @Body StatusReq reqBody);


    /**
     * 获取所有文章
     */
    @GET(contentPath)
    Flowable<YxHttpResult<FeedContentList>> fetchContent();


    /**
     * 收藏列表
     */
    @GET(favoriteListPath)
    Flowable<YxHttpResult<FeedContentList>> fetchFavoriteList(@Query("start") int start, @Query("limit") int limit);


    /**
     * 某一个专栏分类下的专栏列表
     */
    @GET(categoryColumnListPath)
    Flowable<YxHttpResult<List<ColumnDetail>>> fetchCategoryColumns(@Path("categoryId") String categoryId, @Query("start") int start, @Query("limit") int limit);


    /**
     * 收藏状态
     */
    @PUT(favoriteStatusPath)
    Flowable<YxHttpResult> updateFavoriteStatus(@Path("id") String id, @Body StatusReq reqBody);

    /**
     * crm
     */
    @GET(crmContentPath)
    Flowable<YxHttpResult<FeedCrmContent>> fetchCrmContent();

    /**
     * 我关注的文章
     */
    @GET(concernArticleListPath)
    Flowable<YxHttpResult<FeedContentList>> fetchConcernArticles(@Query("start") int start, @Query("limit") int limit);


    /**
     * 关注专栏
     */
    @PUT(subscribeStatusPath)
    Flowable<YxHttpResult> updateSubscribeStatus(@Path("id") String id, @Body StatusReq reqBody);

    /**
     * 获取专栏种类
     */
    @GET(categoryListPath)
    Flowable<YxHttpResult<List<ColumnType>>> fetchColumnCategories();

    /**
     * 获取我订阅的目录
     */
    @GET(subscribedColumnListPath)
    Flowable<YxHttpResult<MyColumnEntity>> fetchSubscribedColumns();

    /**
     * 获取推荐专栏
     */
    @GET(recommendColumnListPath)
    Flowable<YxHttpResult<List<ColumnDetail>>> fetchRecommendedColumns();


}
