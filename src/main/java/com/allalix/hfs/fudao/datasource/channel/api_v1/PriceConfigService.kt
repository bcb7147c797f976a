/*
 * Reads the original price configs and one discount plan by id.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DiscountPlanContainer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OriginalPriceConfig
import com.allalix.network.BaseUrl

import io.reactivex.Flowable

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

@BaseUrl("https://api.example/v1/price-configs/")
interface PriceConfigService {
    @GET("price")
    fun getPriceConfigs(): Flowable<HfsResult<List<OriginalPriceConfig>>>

    @GET("discount/{id}")
    fun getDiscountPlan(@Path("id") id: String): Flowable<Response<HfsResult<DiscountPlanContainer>>>
}
