package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TodayLesson
import com.allalix.network.BaseUrl
import io.reactivex.Flowable
import retrofit2.http.GET

// courses

@BaseUrl(value = "https://backend.example/v1/courses/")
interface CourseService {
    /*
     * 课程表-获取今日课
     */
    @GET("today-lessons")
    fun getTodayLessons(): Flowable<HfsResult<List<TodayLesson>>>
}
