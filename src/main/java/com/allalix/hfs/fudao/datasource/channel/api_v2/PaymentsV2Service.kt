/*
 * Retrofit interface with two payment queries: an asset summary, and period records paged by start
 * and limit.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v2

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PaymentBrief
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRecordsData
import com.allalix.network.BaseUrl
import io.reactivex.Flowable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

@BaseUrl("https://backend.example/v2/payments/")
interface PaymentsV2Service {

    @GET("assets-brief")
    fun fetchAssetsBrief(): Flowable<HfsResult<PaymentBrief>>

    /**
     * Wrapping the result in Response exposes the HTTP status and headers alongside the HfsResult
     * body, while fetchAssetsBrief yields only the body.
     */
    @GET("periods/records")
    fun fetchPeriodRecords(@Query("start") start: Int, @Query("limit") limit: Int): Flowable<Response<HfsResult<PeriodRecordsData>>>
}
