/*
 * Declares two Retrofit calls, an answer upload and a paper structure fetch. Both send the token
 * the caller passes in the hfs-app-token header, and the interface keeps no token of its own.
 */
package com.allalix.yxrequest.online;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.online.entity.AnswerEntity;
import com.allalix.yxrequest.online.entity.QuestionsAndOriginal;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

@BaseUrl(value = "https://grading.example")
public interface YuejuanService {

    String answerPath = "/v370/upload/online/answer";

    String structurePath = "/v370/structure/online";

    /**
     * 上传学生答案
     *
     * @param token
     * @param answerEntity
     */
    @POST(answerPath)
    Flowable<YxHttpResult> uploadAnswer(@Header("hfs-app-token") String token,
                                        @Body AnswerEntity answerEntity);

    /**
     * The query key is lowercase paperid, unlike paperId in LineExamService.getExamToken, so keep
     * the exact spelling when editing.
     */
    @GET(structurePath)
    Flowable<YxHttpResult<QuestionsAndOriginal>> getQuestionsAndOriginal(@Header("hfs-app-token")
                                                                         String token, @Query("paperid") String examPaperId);
}
