/*
 * Declares the Retrofit endpoints for messaging data. They fetch a teacher's contact list, message
 * records in batch or for one username, and student or teacher profiles by username. Contacts and
 * per-user records page by a startTime value plus a size or limit count. The batch call instead
 * takes an IMMessageStatusReq body. Every call returns a Flowable of HfsResult.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.IMMessageRecord
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.IMMessageStatusReq
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.IMSessionItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.IMUserInfo
import com.allalix.network.BaseUrl
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The base URL here stops at the host root, so each path spells out its own v1/ prefix. In the
 * other services shown, v1 sits in the base URL itself.
 */
@BaseUrl("https://teacher.tutoring.example/")
interface IMDataService {

    /**
     * 获取老师的会话列表
     */
    @GET("v1/messages/contacts-rpc")
    fun getMessageContacts(@Query("startTime") startTime: Long, @Query("size") size: Int): Flowable<HfsResult<List<IMSessionItem>>>

    /**
     * 批量获取消息记录
     */
    @POST("v1/messages/records-rpc")
    fun getMessageRecords(@Body request: IMMessageStatusReq): Flowable<HfsResult<List<IMMessageRecord>>>

    /**
     * 获取学生的用户信息
     */
    @GET("v1/students/{username}/user-info")
    fun getStudentUserInfo(@Path("username") username: String): Flowable<HfsResult<IMUserInfo>>


    /**
     * 获取一段时间内的会话信息，（使用时间作为翻页标记）
     */
    @GET("v1/messages/records-rpc/{username}")
    fun getMessageRecordsByUsername(@Path("username") username: String, @Query("startTime") startTime: Long, @Query("limit") limit: Int, @Query("order") order: String): Flowable<HfsResult<List<IMMessageRecord>>>


    /**
     * 获取老师的用户信息
     */
    @GET("v1/teachers/{username}/user-info")
    fun getTeacherUserInfo(@Path("username") username: String): Flowable<HfsResult<IMUserInfo>>
}
