package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassroomToken
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentCheckReq
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherCheckReq
import com.allalix.network.BaseUrl
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

//classroom

@BaseUrl(value = "https://backend.example/v1/classroom/")
interface ClassroomService {

    /**
     * 获取学生连接课堂的token
     *
     * @param studentId   学生id
     * @param startTime   课程开始时间
     */
    @GET("token")
    fun getStudentToken(
            @Query("studentId") studentId: String,
            @Query("startTime") startTime: Long
    ): Flowable<HfsResult<ClassroomToken>>

    /**
     * 获取老师连接课堂的token
     *
     * @param teacherId   老师id
     * @param startTime   课程开始时间
     */
    @GET("token")
    fun getTeacherToken(
            @Query("teacherId") teacherId: String,
            @Query("startTime") startTime: Long
    ): Flowable<HfsResult<ClassroomToken>>


    /**
     * 校验学生登录课堂的token
     *
     * @param studentCheckReq    校验信息
     */
    @POST("check")
    fun checkStudent(@Body studentCheckReq: StudentCheckReq): Flowable<HfsResult<Any>>


    /**
     * 校验老师登录课堂的token
     *
     * @param teacherCheckReq    校验信息
     */
    @POST("check")
    fun checkTeacher(@Body teacherCheckReq: TeacherCheckReq): Flowable<HfsResult<Any>>


    /**
     * 删除课堂的token
     *
     * @param token   课堂token
     */
    @DELETE(".")
    fun deleteToken(@Query("token") token: String): Flowable<HfsResult<Any>>
}
