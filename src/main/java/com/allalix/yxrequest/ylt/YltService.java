/*
 * Declares three Retrofit calls, each returning an RxJava Flowable of YxHttpResult: a GET that
 * reads a list of YltPhoneStatus, and two POSTs that send the same PhoneReq body, one to the
 * captcha path and one to captcha-verification. The paths are interface constants, so they are
 * compile-time values the annotations accept.
 */
package com.allalix.yxrequest.ylt;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.ylt.entity.YltPhoneStatus;
import com.allalix.yxrequest.ylt.request.PhoneReq;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

@BaseUrl("https://exam-api.example")
public interface YltService {

    String phoneStatusPath = "/v2/ylt/phone-status";
    String captchaPath = "/v2/ylt/captcha";
    String verificationPath = "/v2/ylt/captcha-verification";

    @GET(phoneStatusPath)
    Flowable<YxHttpResult<List<YltPhoneStatus>>> getPhoneStatus();

    @POST(captchaPath)
    Flowable<YxHttpResult> sendCaptcha(@Body PhoneReq req);

    @POST(verificationPath)
    Flowable<YxHttpResult> verifyCaptcha(@Body PhoneReq req);
}
