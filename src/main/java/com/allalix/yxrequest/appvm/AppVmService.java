/*
 * One Retrofit GET against the version-check base URL. appId fills the {appId} path segment, each
 * map entry becomes a query parameter, and the result is VersionInfo wrapped in YxHttpResult.
 */
package com.allalix.yxrequest.appvm;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.appvm.entity.VersionInfo;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

@BaseUrl(value = "https://appvm.example")
public interface AppVmService {

    /**
     * 获取服务器版本
     *
     * @param appId
     * @param param
     * @return
     */
    @GET("/version/{appId}")
    Flowable<YxHttpResult<VersionInfo>> getVersionInfo(@Path("appId") String appId, @QueryMap Map<String, Object> param);
}
