/*
 * Declares one Retrofit endpoint on the API server. It returns the member-purchase marquee list as
 * an RxJava Flowable wrapped in YxHttpResult.
 */
package com.allalix.yxrequest.marquee;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.marquee.entity.MarqueeInfo;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;

@BaseUrl(value = "https://api-server.example")
public interface MarqueeService {
    /**
     * The leading slash makes Retrofit resolve this path from the host root of the base URL.
     */
    String memberPurchasePath = "/v2/marquee/member-purchase";

    /**
     * 获取会员购买消息列表
     */

    @GET(memberPurchasePath)
    Flowable<YxHttpResult<List<MarqueeInfo>>> getMemberPurchaseMarquee();
}
