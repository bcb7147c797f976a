/*
 * Declares Retrofit GET calls under one online-exam prefix: server time, a paged exam list, and a
 * token for an exam and paper pair. Each call returns a Flowable of YxHttpResult around its
 * payload.
 */
package com.allalix.yxrequest.online;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.online.entity.OnlineExam;
import com.allalix.yxrequest.online.entity.OnlineTime;
import com.allalix.yxrequest.online.entity.YuejuanToken;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

@BaseUrl(value = "https://service.example")
public interface LineExamService {

    /**
     * Shared prefix for the paths below; editing it moves all three endpoints together.
     */
    String onlineExamsPath = "/v2/online-exams";

    /**
     * Used by getExamList, whose int queries are always sent, so getExamList(0, 20) requests this
     * path with ?start=0&limit=20.
     */
    String examListPath = onlineExamsPath + "/list";

    /**
     * 获取阅卷token
     */
    String examTokenPath = onlineExamsPath + "/token";

    /**
     * 从服务器上获取时间
     */
    String serverTimePath = onlineExamsPath + "/server_time";


    /**
     * 获取服务器时间
     */
    @GET(serverTimePath)
    Flowable<YxHttpResult<OnlineTime>> getServerTime();

    /**
     * 获取线上阅卷可选考试
     *
     * @param start
     * @param limit
     */
    @GET(examListPath)
    Flowable<YxHttpResult<OnlineExam>> getExamList(
            @Query("start") int start,
            @Query("limit") int limit);

    /**
     * 获取考试Token
     *
     * @param examId
     * @param paperId
     */
    @GET(examTokenPath)
    Flowable<YxHttpResult<YuejuanToken>> getExamToken(@Query("examId") String examId,
                                                      @Query("paperId") String paperId);
}
