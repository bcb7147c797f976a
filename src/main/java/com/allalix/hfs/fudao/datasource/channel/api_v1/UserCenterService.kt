/*
 * Declares the user-center HTTP endpoints as a Retrofit interface whose relative paths are joined
 * to the address in the BaseUrl annotation. Each method returns a Flowable of HfsResult, so no
 * request leaves until a caller subscribes, and every subscription makes its own request. Read
 * calls type the HfsResult payload, while write calls use Any, which leaves their payload untyped.
 * Some paths are shared across verbs: basic-info, teaching-info and delivery-info each have a GET
 * and a write, free-period has a GET and a PUT, and free-period/exact has a GET, a POST and a
 * DELETE.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AvatarParams
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.BindPhoneParams
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.BindPhoneVCodesParams
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CommunicationData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CreditItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CreditTask
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DailyBeansData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DeliveryInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ExactFreeTime
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ExactFreeTimeParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ExtendStatInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FreePeriodInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HiParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.InvitationCodeData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.InviteCodeParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LearnDurationInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.NotifyParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OnlineStatusData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PasswordParams
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PatchFreeTime
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PatchFreeTimeParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherAuthStatusInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherAuthenticationInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherBasicInfoParams
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeachingInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeachingInfoParams
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.UserBasicInfoData
import com.allalix.yxrequest.messagesPush.entity.TempLateInfo
import com.allalix.network.BaseUrl

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * @Desc 用户中心接口
 */
@BaseUrl("https://backend.example/v1/user-center/")
interface UserCenterService {
    /**
     * GET on basic-info reads UserBasicInfoData, while submitTeacherBasicInfo posts
     * TeacherBasicInfoParams to the same path, so the two calls differ only by verb and body type.
     */
    @GET("basic-info")
    fun getBasicInfo(): Flowable<HfsResult<UserBasicInfoData>>

    @PUT("avatar")
    fun updateAvatar(@Body params: AvatarParams): Flowable<HfsResult<Any>>

    /**
     * Deletion sends no body; the three Long values go out under the query keys startOfDay,
     * startOffsetMilliseconds and endOffsetMilliseconds, and the Kotlin names startIso and endIso
     * are never sent. A two-hour offset in milliseconds is 2 × 3600 × 1000 = 7200000.
     */
    @DELETE("free-period/exact")
    fun deleteExactFreeTime(@Query("startOfDay") startOfDay: Long,
                            @Query("startOffsetMilliseconds") startIso: Long,
                            @Query("endOffsetMilliseconds") endIso: Long): Flowable<HfsResult<Any>>

    @POST("bind-phone")
    fun bindPhone(@Body params: BindPhoneParams): Flowable<HfsResult<Any>>

    @POST("bind-phone-vcodes")
    fun sendBindPhoneVCodes(@Body params: BindPhoneVCodesParams): Flowable<HfsResult<Any>>

    /**
     * The PUT body has the same DeliveryInfo type that getDeliveryInfo returns, so a fetched value
     * can be edited and sent back in the same shape.
     */
    @PUT("delivery-info")
    fun updateDeliveryInfo(@Body params: DeliveryInfo): Flowable<HfsResult<Any>>

    /**
     * POST creates an entry on free-period/exact, the path that getExactFreeTimes reads and
     * deleteExactFreeTime clears.
     */
    @POST("free-period/exact")
    fun createExactFreeTime(@Body params: ExactFreeTimeParam): Flowable<HfsResult<Any>>

    @POST("hi")
    fun sendHi(@Body params: HiParam): Flowable<HfsResult<Any>>

    @POST("invite-code")
    fun submitInviteCode(@Body params: InviteCodeParam): Flowable<HfsResult<Any>>

    @POST("learning-info")
    fun reportLearnDuration(@Body params: LearnDurationInfo): Flowable<HfsResult<Any>>

    @PUT("notify")
    fun updateNotify(@Body params: NotifyParam): Flowable<HfsResult<Any>>

    @PUT("online-status")
    fun updateOnlineStatus(@Body params: OnlineStatusData): Flowable<HfsResult<Any>>

    @PUT("password")
    fun updatePassword(@Body params: PasswordParams): Flowable<HfsResult<Any>>

    /**
     * PUT on free-period takes PatchFreeTimeParam, while getPatchFreeTimes on the same path
     * returns PatchFreeTime lists, so the write and read models differ.
     */
    @PUT("free-period")
    fun patchFreeTime(@Body params: PatchFreeTimeParam): Flowable<HfsResult<Any>>

    @POST("recognition-info")
    fun submitTeacherAuthentication(@Body params: TeacherAuthenticationInfo): Flowable<HfsResult<Any>>

    @POST("basic-info")
    fun submitTeacherBasicInfo(@Body params: TeacherBasicInfoParams): Flowable<HfsResult<Any>>

    @POST("teaching-info")
    fun submitTeachingInfo(@Body params: TeachingInfoParams): Flowable<HfsResult<Any>>

    @POST("template/subscribe")
    fun subscribeTemplate(@Body params: TempLateInfo): Flowable<HfsResult<Any>>

    /**
     * The value goes out under the query key written in the annotation, taecherId, not under the
     * Kotlin parameter name.
     */
    @GET("teaching-info")
    fun getTeachingInfo(@Query("taecherId") teacherId: String): Flowable<HfsResult<TeachingInfo>>

    @GET("invitation-code")
    fun getInvitationCode(): Flowable<HfsResult<InvitationCodeData>>

    /**
     * The operation string is sent as a query value, and the payload comes back as a list of
     * CreditItem rather than a single object.
     */
    @GET("today-credit-info")
    fun getTodayCreditInfo(@Query("operation") operation: String): Flowable<HfsResult<List<CreditItem>>>

    /**
     * POST without a body or parameters, whose reply payload is read as DailyBeansData.
     */
    @POST("daily-gifts/study-beans")
    fun receiveDailyBeans(): Flowable<HfsResult<DailyBeansData>>

    @GET("communication-info")
    fun getCommunicationInfo(): Flowable<HfsResult<CommunicationData>>

    @GET("auth-status")
    fun getAuthStatus(): Flowable<HfsResult<TeacherAuthStatusInfo>>

    @GET("follower-info")
    fun getFollowerInfo(): Flowable<HfsResult<FollowInfo>>

    @GET("extend-stat-info")
    fun getExtendStatInfo(): Flowable<HfsResult<ExtendStatInfo>>

    @GET("tasks")
    fun getCreditTasks(): Flowable<HfsResult<List<CreditTask>>>

    @GET("delivery-info")
    fun getDeliveryInfo(): Flowable<HfsResult<DeliveryInfo>>

    @GET("free-period/life-cycle")
    fun getFreePeriodLifeCycle(): Flowable<HfsResult<FreePeriodInfo>>

    /**
     * Both free-period reads return a map from String keys to lists, so a caller walks the keys
     * and then each list; the key format is not parsed here.
     */
    @GET("free-period")
    fun getPatchFreeTimes(): Flowable<HfsResult<Map<String, List<PatchFreeTime>>>>

    @GET("free-period/exact")
    fun getExactFreeTimes(): Flowable<HfsResult<Map<String, List<ExactFreeTime>>>>
}
