package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AdData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.network.BaseUrl
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

//ads

@BaseUrl(value = "https://backend.example/v1/ads/")
interface AdService {

    /**
     * 开屏/焦点图数据
     * @param type         广告类型
     * @param clientType   客户端类型
     * @param deviceType   设备类型
     */
    @GET("list")
    fun getAdList(
            @Query("type") type: Int,
            @Query("clientType") clientType: Int,
            @Query("deviceType") deviceType: Int
    ): Flowable<HfsResult<List<AdData>>>

    // 广告点击量统计
    @POST("statistics/click-rate")
    fun postAdClickRate(@Body map: Map<String, Int>): Flowable<HfsResult<Any>>
}
