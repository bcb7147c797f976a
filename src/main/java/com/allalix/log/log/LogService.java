/*
 * Declares the Retrofit calls the log uploader makes: a permission request, a multipart file
 * upload and a JSON upload of parsed actions.
 */
package com.allalix.log.log;

import com.allalix.log.log.entity.ActionAck;
import com.allalix.log.log.entity.PermissionResult;
import com.allalix.log.log.request.BossActions;
import com.allalix.log.log.request.PermissionReq;
import com.allalix.network.BaseUrl;
import com.allalix.network.YxHttpResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

@BaseUrl(value = "http://log.example")
public interface LogService {
    String PERMISSION_PATH = "/permission";
    String FILE_PATH = "/file";
    String ERROR_LOG_PATH = "/network/error-log";
    String ACTION_PATH = "/action";

    /**
     * UploadTask2 treats result code 0 together with permission 1 and a non-empty uploadKey as
     * approval to upload.
     */
    @POST(PERMISSION_PATH)
    Call<YxHttpResult<PermissionResult>> requestPermission(@Body PermissionReq req);

    /**
     * Sends seven text parts plus one file part as a multipart body and returns the raw response.
     */
    @Multipart()
    @POST(FILE_PATH)
    Call<ResponseBody> uploadFilePart(@Part("uploadKey")RequestBody key,
                                      @Part("appVersion") RequestBody appVersion,
                                      @Part("type") RequestBody type,
                                      @Part("platform") RequestBody platform,
                                      @Part("deviceKey") RequestBody deviceId,
                                      @Part("timestamp") RequestBody timestamp,
                                      @Part("nextKey") RequestBody nextId,
                                      @Part MultipartBody.Part bodyF);

    /**
     * The body carries the uploadKey and msgId set just before the call, and the ack must echo
     * that msgId.
     */
    @POST(ACTION_PATH)
    Call<YxHttpResult<ActionAck>> uploadActions(@Body BossActions actions);
}
