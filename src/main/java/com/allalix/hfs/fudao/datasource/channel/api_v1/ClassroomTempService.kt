package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TCPGateInfo
import com.allalix.network.BaseUrl
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Uses a separate host from the backend services, so its calls do not share that base URL.
 */
@BaseUrl(value = "https://realtime-test.example/")
interface ClassroomTempService {

    /**
     * 获取网关列表
     */
    @GET("gateway/list")
    fun getGatewayList(): Flowable<HfsResult<List<TCPGateInfo>>>

    /**
     * 请求关闭课堂
     */
    @POST("fudao/finish-lesson/{lessonID}/{reason}")
    fun finishClass(@Path("lessonID") lessonID: String, @Path("reason") reason: String = "teacherClose"): Flowable<HfsResult<Any>>
}
