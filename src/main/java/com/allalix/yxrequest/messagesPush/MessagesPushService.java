/*
 * Declares one Retrofit call that POSTs a TempLateInfo body and returns the reply as a Flowable.
 */
package com.allalix.yxrequest.messagesPush;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.messagesPush.entity.TempLateInfo;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

@BaseUrl("https://notify.example")
public interface MessagesPushService {

    String messagesPath = "/v1/messages";

    /**
     * Joined from constants, so it stays a compile-time constant that the POST annotation can
     * take.
     */
    String publicAccountLinkPath = messagesPath + "/public-account-link";

    @POST(publicAccountLinkPath)
    Flowable<YxHttpResult> postPublicAccountLink(@Body TempLateInfo info);
}
