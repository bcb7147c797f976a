/*
 * Retrofit interface for the image service's authorization endpoints. One fetches an upload post
 * policy, optionally for a named bucket. The other fetches a URL for a bucket and object key.
 * Every method sends the service-tag header. Each endpoint has a Flowable form and a retrofit2
 * Call form for code that executes or enqueues the request itself.
 */
package com.allalix.yxrequest.imageServ;

import com.allalix.network.BaseUrl;
import com.allalix.networkmodule.request.YxHttpResult;
import com.allalix.yxrequest.imageServ.entity.KSCloudParams;
import com.allalix.yxrequest.imageServ.entity.KSUrl;

import io.reactivex.Flowable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

@BaseUrl("http://image-service.example")
public interface ImageService {
    String postPolicyPath = "/v1/authorization/post-policy";
    String authUrlPath = "/v1/authorization/url";

    @GET(postPolicyPath)
    @Headers("service-tag: hfs-be")
    Flowable<YxHttpResult<KSCloudParams>> getPostPolicy();

    /**
     * Same endpoint as getPostPolicy plus a bucketName query. Retrofit leaves the parameter out
     * when bucketName is null.
     */
    @GET(postPolicyPath)
    @Headers("service-tag: hfs-be")
    Flowable<YxHttpResult<KSCloudParams>> getPostPolicyForBucket(
            @Query("bucketName")
            String bucketName);

    /**
     * The Flowable form parses the body as KSUrl, as getAuthUrlCall does.
     */
    @GET(authUrlPath)
    @Headers("service-tag: hfs-be")
    Flowable<YxHttpResult<KSUrl>> getAuthUrl(
            @Query("bucketName") String bucketName,
            @Query("objectKey") String objectKey
    );

    /**
     * Call counterparts of the Flowable methods above, using the same paths and header.
     */
    @GET(postPolicyPath)
    @Headers("service-tag: hfs-be")
    Call<YxHttpResult<KSCloudParams>> getPostPolicyCall();

    @GET(postPolicyPath)
    @Headers("service-tag: hfs-be")
    Call<YxHttpResult<KSCloudParams>> getPostPolicyCallForBucket(
            @Query("bucketName")
            String bucketName);

    @GET(authUrlPath)
    @Headers("service-tag: hfs-be")
    Call<YxHttpResult<KSUrl>> getAuthUrlCall(
            @Query("bucketName") String bucketName,
            @Query("objectKey") String objectKey
    );
}
