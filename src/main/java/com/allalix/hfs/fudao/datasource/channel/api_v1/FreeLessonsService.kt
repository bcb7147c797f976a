package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackInfo
import com.allalix.network.BaseUrl
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Path

//free-lessons

@BaseUrl(value = "https://backend.example/v1/free-lessons/")
interface FreeLessonsService {

    /**
     * 获取回放信息
     * @param lessonId 课程id
     */
    @GET("{lessonId}/playbacks")
    fun getPlaybackInfo(@Path("lessonId") lessonId: String): Flowable<HfsResult<PlaybackInfo>>
}
