/*
 * Retrofit interface that fetches timetable entries inside a time window and returns the wrapped
 * list as an RxJava Flowable.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v2

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v2.entities.TimeTableInfo
import com.allalix.network.BaseUrl
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://backend.example/v2/lessons/")
interface LessonsV2Service{

    /**
     * Both bounds are sent as raw Long query values, with no conversion here.
     */
    @GET("timetable")
    fun fetchTimetable(@Query("startTime") startTime: Long, @Query("endTime") endTime: Long): Flowable<HfsResult<List<TimeTableInfo>>>
}
