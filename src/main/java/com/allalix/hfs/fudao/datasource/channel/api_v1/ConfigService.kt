/*
 * Declares Retrofit endpoints for configuration data under the @BaseUrl address. Most methods
 * return a Flowable of HfsResult, which sends its request only when subscribed. Three requests
 * also have a twin with the same path and parameters that returns retrofit2.Call instead, which
 * the caller runs with execute or enqueue. Default arguments decide which query parameters are
 * sent when callers omit them.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api.entities.BpConfig
import com.allalix.hfs.fudao.datasource.channel.api.entities.MsmIpPort
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Citys
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GradeConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KSConfigData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KSKeysParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KSUrlsData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonResourceConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TCPGateInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.VideoRoomToken
import com.allalix.network.BaseUrl
import io.reactivex.Flowable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Url

//config

@BaseUrl(value = "https://backend.example/v1/config/")
interface ConfigService {

    /**
     *  科目分类
     */
    @GET("HXKJ-subject-classification")
    fun getHXKJSubjectClassification(): Flowable<HfsResult<List<GradeConfig>>>

    /**
     * Same List<GradeConfig> type as the HXKJ method above, but requested from the plain
     * subject-classification path.
     */
    @GET("subject-classification")
    fun getSubjectClassification(): Flowable<HfsResult<List<GradeConfig>>>


    /**
     * 获取KS云文件上传权限地址
     * @param ksKeysParam  多个文件名
     */
    @POST("ks3/authorization/urls")
    fun getKSAuthorizationUrls(@Body ksKeysParam: KSKeysParam): Flowable<HfsResult<KSUrlsData>>

    /**
     * Blocking twin of getKSAuthorizationUrls: execute() holds the calling thread until the
     * response arrives, so keep it off the Android main thread.
     */
    @POST("ks3/authorization/urls")
    fun getKSAuthorizationUrlsSync(@Body ksKeysParam: KSKeysParam):
            retrofit2.Call<HfsResult<KSUrlsData>>


    /**
     * With no argument, the request carries device=android.
     */
    @GET("client")
    fun getBpConfig(
            @Query("device") device: String = "android"
    ): Flowable<HfsResult<BpConfig>>


    /**
     * 获取roomToken
     */
    @GET("room-token")
    fun getRoomToken(
            @Query("infoId") id: String,
            @Query("roomName") roomName: String
    ): Flowable<HfsResult<VideoRoomToken>>


    @Multipart
    @POST
    fun uploadKSFile(@Url url: String,
                     @Part("key") key: RequestBody,
                     @Part("KSSAccessKeyId") KSSAccessKeyId: RequestBody,
                     @Part("signature") signature: RequestBody,
                     @Part("policy") policy: RequestBody,
                     @Part file: MultipartBody.Part): Flowable<ResponseBody>


    /**
     * Call-returning twin of uploadKSFile with identical parts.
     */
    @Multipart
    @POST
    fun uploadKSFileSync(@Url url: String,
                         @Part("key") key: RequestBody,
                         @Part("KSSAccessKeyId") KSSAccessKeyId: RequestBody,
                         @Part("signature") signature: RequestBody,
                         @Part("policy") policy: RequestBody,
                         @Part file: MultipartBody.Part): retrofit2.Call<ResponseBody>


    /**
     * 获取城市列表
     */
    @GET("location-info")
    fun getLocationInfo(): Flowable<HfsResult<List<Citys>>>

    /**
     * The empty-string default is still sent as a teacherInfoId parameter with no value, not left
     * out.
     */
    @GET("fp-server-info")
    fun getFpServerInfo(
            @Query("teacherInfoId") teacherInfoId: String = ""
    ): Flowable<HfsResult<List<MsmIpPort>>>

    /**
     * 获取KS的configData,上传用
     */
    @GET("ks3/authorization/post-policy")
    fun getKSPostConfig(@Query("keyPrefix") keyPrefix: String? = null): Flowable<HfsResult<KSConfigData>>

    @GET("ks3/authorization/post-policy")
    fun getKSPostConfigWithSync(@Query("keyPrefix") keyPrefix: String? = null): retrofit2.Call<HfsResult<KSConfigData>>


    /**
     * Same List<TCPGateInfo> type as ClassroomTempService.getGatewayList, but served from this
     * interface's base URL.
     */
    @GET("gates")
    fun getGates(): Flowable<HfsResult<List<TCPGateInfo>>>

    @GET("location-info-v2")
    fun getLocationInfoV2(): Flowable<HfsResult<List<Citys>>>

    @GET("appointment-lesson")
    fun getAppointmentLesson(): Flowable<HfsResult<ClassConfig>>

    @GET("lesson-resource")
    fun getLessonResource(): Flowable<HfsResult<LessonResourceConfig>>
}
