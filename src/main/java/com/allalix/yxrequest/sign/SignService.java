/*
 * Retrofit interface with one POST that sends an ExamIdReq as the body and returns an untyped
 * YxHttpResult in a Flowable, sent only on subscription.
 */
package com.allalix.yxrequest.sign;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.shopping.request.ExamIdReq;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

@BaseUrl("https://exam-api.example")
public interface SignService {

    String signPath = "/v2/sign/exam";

    @POST(signPath)
    Flowable<YxHttpResult> signExam(@Body ExamIdReq req);
}
