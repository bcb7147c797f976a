/*
 * Retrofit endpoints for activities: the user's participated activities, diversion addresses and
 * data, and function-comment reviews. Each method returns a Flowable of YxHttpResult, and request
 * bodies are serialized by the converter configured in YxServerAPI. The path constants are public,
 * so callers can refer to them directly.
 */
package com.allalix.yxrequest.activities;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.activities.entity.DiversionAddress;
import com.allalix.yxrequest.activities.entity.MemberReview;
import com.allalix.yxrequest.activities.entity.Prize;
import com.allalix.yxrequest.activities.request.ActivityStateReq;
import com.allalix.yxrequest.activities.request.FuDaoDataReq;
import com.allalix.yxrequest.activities.request.ReviewSubmitDetailReq;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The three function-comment GETs share functionCommentsListPath and differ only in which of
 * functionPoint, limit and anchor they send as query parameters. updateActivityState PATCHes
 * activityByIdPath, which has no placeholder, so the activity is identified by the activityId
 * inside the ActivityStateReq body.
 */
@BaseUrl(value = "https://api.example")
public interface ActivityService {
    //用户参与的活动
    public final static String activitiesPath = "/v2/mapi/activities";

    //获取用户填写的地址列表 ,老版本，请勿升级该接口
    public final static String diversionAddressesPath = "/v2/mapi/activities/diversion/addresses";

    //修改用户参与的活动状态
    public final static String activityByIdPath = "/v2/mapi/activities/";

    //获取功能评价列表
    public final static String functionCommentsListPath = "/v2/mapi/activities/function-comments/list";

    //提交功能评价
    public final static String functionCommentsPath = "/v2/mapi/activities/function-comments";

    //提交辅导活动数据
    public final static String diversionPath = "/v2/mapi/activities/diversion";

    /**
     * 获取用户填写地址的列表
     *
     * @return
     */
    @Deprecated
    @GET(diversionAddressesPath)
    Flowable<YxHttpResult<DiversionAddress>> getDiversionAddresses();

    /**
     * 获取用户参与的活动
     *
     * @return
     */
    @GET(activitiesPath)
    Flowable<YxHttpResult<List<Prize>>> getPrizes();

    /**
     * 修改活动状态
     *
     * @param activityStateReq
     * @return
     */
    @PATCH(activityByIdPath)
    Flowable<YxHttpResult> updateActivityState(@Body ActivityStateReq activityStateReq);


    /**
     * 获取功能评价列表
     *
     * @return
     */
    @GET(functionCommentsListPath)
    Flowable<YxHttpResult<MemberReview>> getFunctionComments(@Query("limit") int limit);


    /**
     * 按功能点获取功能评价列表
     *
     * @return
     */
    @GET(functionCommentsListPath)
    Flowable<YxHttpResult<MemberReview>> getFunctionCommentsByPoint(@Query("functionPoint") int functionPoint, @Query("limit") int limit);

    /**
     * 按功能点、anchor获取功能评价列表
     *
     * @return
     */
    @GET(functionCommentsListPath)
    Flowable<YxHttpResult<MemberReview>> getFunctionCommentsByAnchor(@Query("functionPoint") int functionPoint, @Query("limit") int limit, @Query("anchor") String anchor);


    /**
     * 提交功能评价
     *
     * @param reviewSubmitDetailReq
     * @return
     */
    @POST(functionCommentsPath)
    Flowable<YxHttpResult> submitReviewDetail(@Body ReviewSubmitDetailReq reviewSubmitDetailReq);

    /**
     * 提交辅导活动数据
     *
     * @param fuDaoDataReq
     * @return
     */
    @POST(diversionPath)
    Flowable<YxHttpResult> submitDiversionData(@Body FuDaoDataReq fuDaoDataReq);

}
