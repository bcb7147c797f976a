/*
 * Declares the HTTP endpoints of a configuration service as a Retrofit interface. Each method maps
 * one relative path to a request and returns an RxJava Flowable of YxHttpResult wrapping the
 * entity type the reply is parsed into. The type-level BaseUrl annotation carries the host these
 * paths are resolved against. Only reportAdClickRate sends a body; the others are GETs whose
 * inputs travel as query parameters.
 */
package com.allalix.yxrequest.config;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.config.entity.AdData;
import com.allalix.yxrequest.config.entity.ControlConfig;
import com.allalix.yxrequest.config.entity.FuDaoTabData;
import com.allalix.yxrequest.config.entity.FudaoGoodKefu;
import com.allalix.yxrequest.config.entity.MiniProgram;
import com.allalix.yxrequest.config.entity.QQGroupInfo;
import com.allalix.yxrequest.config.entity.SchoolConfig;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

@BaseUrl("https://config-api.example")
public interface ConfigService {

    /**
     * Interface fields are implicitly public static final compile-time constants, which is what
     * lets the annotations below use them; because each path starts with a slash, Retrofit
     * resolves it from the root of the base URL's host.
     */
    String schoolHiddenConfigPath = "/v2/config/school/hidden-config";
    String adsPath = "/v2/config/ads";
    String qqGroupInfoPath = "/v2/config/qqGroupInfo";
    String adClickRatePath = "/v2/config/ads/statistics/click-rate";
    String controlPath = "/v2/config/control";
    String dravotecTabPagePath = "/v2/config/dravotec-tab-page";
    String fudaoGoodKefuPath = "/v2/config/fudao-good/kefu";
    String notificationIntervalPath = "/v2/config/app-push/notification-interval";
    String miniProgramPath = "/v2/config/mini-program";

    @GET(schoolHiddenConfigPath)
    Flowable<YxHttpResult<SchoolConfig>> getSchoolHiddenConfig();

    @GET(qqGroupInfoPath)
    Flowable<YxHttpResult<QQGroupInfo>> getQqGroupInfo(@Query("deviceType") int deviceType
    );

    @GET(adsPath)
    Flowable<YxHttpResult<List<AdData>>> getAds(@Query("type") int type, @Query("clientType") int clientType,
                                                @Query("deviceType") int deviceType);

    /**
     * Retrofit leaves a query parameter out of the URL when its value is null, so a null version
     * sends no version parameter at all.
     */
    @GET(dravotecTabPagePath)
    Flowable<YxHttpResult<FuDaoTabData>> getDravotecTabPage(@Query("version") String version);

    @POST(adClickRatePath)
    Flowable<YxHttpResult> reportAdClickRate(@Body Map<String, Integer> data);


    @GET(controlPath)
    Flowable<YxHttpResult<ControlConfig>> getControlConfig();

    @GET(miniProgramPath)
    Flowable<YxHttpResult<MiniProgram>> getMiniProgram(@Query("clientType") int clientType);

    @GET(fudaoGoodKefuPath)
    Flowable<YxHttpResult<FudaoGoodKefu>> getFudaoGoodKefu();

    @GET(notificationIntervalPath)
    Flowable<YxHttpResult<Integer>> getNotificationInterval();
}
