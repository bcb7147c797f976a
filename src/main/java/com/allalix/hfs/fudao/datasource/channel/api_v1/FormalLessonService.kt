package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AppointmentClassParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.CoursePlan
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HistoryLessonsRecord
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonsParam
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackInfo
import com.allalix.network.BaseUrl
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

// formal-lessons

@BaseUrl(value = "https://backend.example/v1/formal-lessons/")
interface FormalLessonService {

    /**
     * 正式课课程计划
     */
    @GET("list")
    fun getCoursePlans(): Flowable<HfsResult<List<CoursePlan>>>


    /**
     * 创建预约课
     * @param appointmentClassParam  预约课参数
     */
    @POST("./")
    fun createAppointmentClass(@Body appointmentClassParam: AppointmentClassParam): Flowable<HfsResult<String>>

    /**
     * 获取预约课录播，直播列表
     * @param lessonsParam 筛选列表的参数
     */
    @POST("lessons/info")
    fun getHistoryLessonsRecord(@Body lessonsParam: LessonsParam): Flowable<HfsResult<HistoryLessonsRecord>>

    /**
     * 删除录播课
     *
     * @param teacherId   老师id
     * @param key   录播课Key
     */
    @DELETE("./")
    fun deleteLessonRecord(@Query("teacherId") teacherId: String, @Query("key") key: String): Flowable<HfsResult<Any>>

    /**
     * 正式课获取回放课件信息
     * @param lessonId 课程id
     */
    @GET("{lessonId}/playbacks")
    fun getPlaybackInfo(@Path("lessonId") lessonId: String): Flowable<HfsResult<PlaybackInfo>>

}
