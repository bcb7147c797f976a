/*
 * Retrofit multipart upload in which the caller passes the full target URL through @Url on each
 * call. The "custom" @BaseUrl therefore does not fix the host. The four text parts carry key,
 * signature, policy and access key next to the file part.
 */
package com.allalix.yxrequest.custom;

import com.allalix.network.BaseUrl;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

@BaseUrl("custom")
public interface CustomHostService {

    /**
     * 自定义host上传
     */
    @POST
    @Multipart
    Call<ResponseBody> uploadFile(@Url String url,
                                  @Part("key") RequestBody key,
                                  @Part("signature") RequestBody signature,
                                  @Part("policy") RequestBody policy,
                                  @Part("KSSAccessKeyId") RequestBody accessKey,
                                  @Part MultipartBody.Part file);

}
