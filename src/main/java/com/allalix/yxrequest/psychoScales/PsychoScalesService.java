/*
 * Retrofit interface for the psychological-assessment endpoints. It lists the user's assessments,
 * submits the answers for one assessment, claims its completion gift, reads its status and parent
 * report, invites a new assessment and sends a notification. Each path is a String constant, which
 * an interface makes implicitly public static final, so it can serve as an annotation value. Every
 * {no} placeholder is filled from the method's @Path("no") argument, and every call returns a
 * Flowable of YxHttpResult around the decoded body.
 */
package com.allalix.yxrequest.psychoScales;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.psychoScales.entity.PsyInviteEntity;
import com.allalix.yxrequest.psychoScales.entity.PsyReportEntity;
import com.allalix.yxrequest.psychoScales.entity.PsyTestEntity;
import com.allalix.yxrequest.psychoScales.entity.PsychoGift;
import com.allalix.yxrequest.psychoScales.entity.PsychoPostResult;
import com.allalix.yxrequest.psychoScales.entity.PsychologicalAssessment;
import com.allalix.yxrequest.psychoScales.entity.PsychologyTest;
import com.allalix.yxrequest.psychoScales.entity.Pyscho;
import com.allalix.yxrequest.psychoScales.request.AnswersReq;
import com.allalix.yxrequest.psychoScales.request.ScaleReq;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 心理测评接口。
 */
@BaseUrl("https://api.example")
public interface PsychoScalesService {

    String scaleListUrl = "/v2/psycho-scales/my-scales/list";

    /**
     * 量表列表
     *
     * @return 量表数据
     */
    @GET(scaleListUrl)
    Flowable<YxHttpResult<List<PsychologicalAssessment>>> getScaleList();

    /**
     * Retrofit binds parameters by annotation, not by position, so the body coming before the path
     * argument is fine. For example, no = "a1" posts to /v2/psycho-scales/my-scales/a1/answers.
     */
    String answersUrl = "/v2/psycho-scales/my-scales/{no}/answers";

    /**
     * 量表结果
     *
     * @param answers AnswersReq
     * @return 量表数据
     */
    @POST(answersUrl)
    Flowable<YxHttpResult<PsychoPostResult>> submitAnswers(@Body AnswersReq answers, @Path("no") String no);

    String finishGiftUrl = "/v2/psycho-scales/my-scales/{no}/finish-gift";

    /**
     * 完成礼物
     *
     * @return PsychoGift
     */
    @POST(finishGiftUrl)
    Flowable<YxHttpResult<PsychoGift>> claimFinishGift(@Path("no") String no);

    /**
     * Ends in a slash, so the built URL ends in /status/. getPsychoStatus and
     * getPsychoStatusDetail both use this path but decode the reply into different types.
     */
    String statusUrl = "/v2/psycho-scales/my-scales/{no}/status/";

    /**
     * 获取心理测评参与状态
     */
    @GET(statusUrl)
    Flowable<YxHttpResult<PsychoPostResult>> getPsychoStatus(@Path("no") String no);

    /**
     * The id query value is fixed inside the path string, so getLatestStatus takes no arguments
     * and callers cannot change that value.
     */
    String latestStatusUrl = "/v2/psycho-scales/my-scales/latest-status?id=1";

    /**
     * 获取最近一次心理测评
     */
    @GET(latestStatusUrl)
    Flowable<YxHttpResult<PsyTestEntity>> getLatestStatus();

    String scalesUrl = "/v2/psycho-scales/my-scales";

    /**
     * 邀请测评
     */
    @POST(scalesUrl)
    Flowable<YxHttpResult<PsyInviteEntity>> inviteScale(@Body ScaleReq scale);

    String parentResultUrl = "/v2/psycho-scales/my-scales/{no}/result/parent";

    /**
     * 获取测评报告
     */
    @GET(parentResultUrl)
    Flowable<YxHttpResult<PsyReportEntity>> getParentReport(@Path("no") String no);

    String notificationUrl = "/v2/psycho-scales/my-scales/{no}/notification";

    /**
     * 发送测评通知
     */
    @POST(notificationUrl)
    Flowable<YxHttpResult<PsyInviteEntity>> sendNotification(@Path("no") String no);

    /**
     * 按进度筛选的测评列表
     */
    String inProgressScalesUrl = "/v2/psycho-scales/my-scales/list?scaleProgress=2&sort=1";

    /**
     * Sends the scaleProgress and sort values that are fixed inside inProgressScalesUrl. Filtering
     * differently needs a different path string.
     */
    @GET(inProgressScalesUrl)
    Flowable<YxHttpResult<List<PsychologyTest>>> getInProgressScales();


    /**
     * Makes the same GET as getPsychoStatus, but decodes the body as Pyscho instead of
     * PsychoPostResult.
     */
    @GET(statusUrl)
    Flowable<YxHttpResult<Pyscho>> getPsychoStatusDetail(@Path("no") String no);

}
