/*
 * Declares the account endpoints under the users base address: sign-in, registration, password
 * reset, phone change and the verification-code requests. As with the user-center calls, each
 * returns a Flowable of HfsResult that sends its request only when subscribed.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ChangeTeacherPhoneParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LoginData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LoginParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RegisterParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ResetPasswordParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.UserParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.VCodeParam
import com.allalix.network.BaseUrl

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * @Desc 认证相关接口
 */

@BaseUrl("https://backend.example/v1/users/")
interface UsersService {
    @PUT("new-phone")
    fun updateTeacherPhone(@Body params: ChangeTeacherPhoneParam): Flowable<HfsResult<Any>>

    /**
     * login and loginByUser both POST to sessions; they differ in body type, and only login types
     * its payload, as LoginData.
     */
    @POST("sessions")
    fun login(@Body params: LoginParam): Flowable<HfsResult<LoginData>>

    /**
     * The path "./" resolves to the base URL itself, so registration posts to the users root.
     */
    @POST("./")
    fun register(@Body params: RegisterParam): Flowable<HfsResult<Any>>

    @POST("retrieving-password")
    fun resetPassword(@Body params: ResetPasswordParam): Flowable<HfsResult<Any>>

    @POST("sessions")
    fun loginByUser(@Body params: UserParam): Flowable<HfsResult<Any>>

    /**
     * The three code senders take the same VCodeParam and differ only in path.
     */
    @POST("sign-up-vcodes")
    fun sendSignUpVCode(@Body vcode: VCodeParam): Flowable<HfsResult<Any>>

    @POST("retrieving-vcodes")
    fun sendRetrievingVCode(@Body vcode: VCodeParam): Flowable<HfsResult<Any>>

    @POST("change-phone-vcodes")
    fun sendChangePhoneVCode(@Body params: VCodeParam): Flowable<HfsResult<Any>>
}
