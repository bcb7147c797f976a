/*
 * Declares Retrofit endpoints on the logging server named by the BaseUrl annotation. One requests
 * an upload permission, one uploads a log file as multipart form data, and one posts action
 * records. The uploadKey part is documented as the value the permission request returns, which
 * PermissionResult carries, so the permission call comes before an upload. Each method returns a
 * Retrofit Call that the caller must execute or enqueue.
 */
package com.allalix.yxrequest.log;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.log.entity.ActionAck;
import com.allalix.yxrequest.log.entity.PermissionResult;
import com.allalix.log.log.request.BossActions;
import com.allalix.log.log.request.PermissionReq;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

@BaseUrl(value = "http://log-server.example")
public interface LogService {

    /**
     * Paths are constant strings because Retrofit annotations need compile-time values; each is
     * resolved against the base URL.
     */
    String permissionPath = "/permission";
    String filePath = "/file";
    String networkErrorLogPath = "/network/error-log";
    String actionPath = "/action";

    /**
     * 申请签名：用于上传操作日志
     */
    @POST(permissionPath)
    Call<YxHttpResult<PermissionResult>> postPermission(@Body
                                                                PermissionReq req);

    /**
     * 上传日志
     */
    @Multipart
    @POST(filePath)
    Call<ResponseBody> uploadFile(
            @Part("uploadKey") RequestBody uploadKey,// 申请签名接口返回
            @Part("appVersion") RequestBody appVersion,
            @Part("type") RequestBody type,
            @Part("platform") RequestBody platform,
            @Part("deviceKey") RequestBody deviceKey,// 设备号
            @Part("timestamp") RequestBody timestamp,// 时间
            @Part("nextKey") RequestBody nextKey,
            @Part MultipartBody.Part file);

    /**
     * Sends a batch of actions as the request body, converted by the Retrofit instance's
     * converter; the reply arrives wrapped in YxHttpResult holding an ActionAck.
     */
    @POST(actionPath)
    Call<YxHttpResult<ActionAck>> postAction(
            @Body BossActions actions);

}
