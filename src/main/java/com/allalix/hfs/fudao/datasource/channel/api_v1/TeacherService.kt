/*
 * Declares the Retrofit calls for teachers. They list bound, filtered and searched teachers, read
 * a teacher's detail, timetable, student judgements and exact free periods, convert a username and
 * load basic info for several teachers. getFilteredTeachers, getTiyanTeachers and
 * getHuixueTeachers all call the filtered-list endpoint and differ only in the query flags they
 * send.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.BindTeacherInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FreeTimeInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudentJudgement
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherBasicInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherDetailInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherTimeTableClass
import com.allalix.network.BaseUrl

import io.reactivex.Flowable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@BaseUrl("https://api.example/v1/teachers/")
interface TeacherService {

    @GET("relationship/list")
    fun getBoundTeachers(@Query("boundRelationship") boundRelationship: Int): Flowable<HfsResult<List<BindTeacherInfo>>>

    @GET("filtered-list")
    fun getFilteredTeachers(@Query("grade") grade: Int, @Query("subject") subject: Int, @Query("start") start: Int,
                            @Query("isHXKJStudent") isHuiXueStudent: Boolean,
                            @Query("limit") limit: Int): Flowable<HfsResult<List<TeacherInfo>>>

    @GET("{teacherId}")
    fun getTeacherDetail(@Path("teacherId") teacherId: String): Flowable<HfsResult<TeacherDetailInfo>>

    @GET("searched-list")
    fun searchTeachers(@Query("search") search: String, @Query("start") start: Int,
                       @Query("limit") limit: Int): Flowable<HfsResult<List<TeacherInfo>>>

    @GET("{teacherId}/timetable")
    fun getTeacherTimetable(@Path("teacherId") teacherId: String,
                            @Query("startTime") startTime: Long,
                            @Query("endTime") endTime: Long):
            Flowable<HfsResult<List<TeacherTimeTableClass>>>

    @FormUrlEncoded
    @POST("username-conversion")
    fun convertTeacherUsername(@FieldMap params: Map<String, String>):
            Flowable<HfsResult<TeacherBasicInfo>>

    @GET("basic-info-list")
    fun getTeacherBasicInfoList(@Query("teacherIds") teacherIds: String): Flowable<HfsResult<List<TeacherBasicInfo>>>

    @GET("{teacherId}/student-judgements")
    fun getStudentJudgements(@Path("teacherId") teacherId: String, @Query("start") start: Int,
                             @Query("limit") limit: Int): Flowable<HfsResult<List<StudentJudgement>>>

    @GET("{teacherId}/free-period/exact")
    fun getExactFreePeriods(@Path("teacherId") teacherId: String): Flowable<HfsResult<Map<String, List<FreeTimeInfo>>>>

    @GET("filtered-list")
    fun getTiyanTeachers(@Query("start") start: Int,
                         @Query("limit") limit: Int, @Query("isHXKJStudent") isHXKJStudent: Boolean,
                         @Query("isTYTeacher") isTYTeacher: Boolean = true):
            Flowable<HfsResult<List<TeacherInfo>>>

    @GET("filtered-list")
    fun getHuixueTeachers(@Query("subject") subjectId: Int,
                          @Query("start") start: Int,
                         @Query("limit") limit: Int, @Query("isHXKJStudent") isHXKJStudent: Boolean,
                         @Query("isHXKJTeacher") isHXKJTeacher: Boolean = true):
            Flowable<HfsResult<List<TeacherInfo>>>
}
