/*
 * Declares the Retrofit endpoints for orders and after-sales. Two calls fetch paged order and
 * after-sale lists. Others fetch one order's detail or its paged consumption list, or submit a
 * refund application. The rest show single consumption records by kind: arrange, transfer, back,
 * change or refund. Paging calls take start and limit, detail calls take IDs in the URL path, and
 * all return a Flowable of HfsResult.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterSaleDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterSaleEntity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ApplyRefund
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Order
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderConsume
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodArrange
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodBack
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodChange
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRefund
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodTransfer
import com.allalix.network.BaseUrl
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

@BaseUrl("https://api.tutoring.example/v1/orders/")
interface OrderService {

    /**
     * 获取订单列表
     */
    @GET("list")
    fun getOrders(@Query("start") start: Int, @Query("limit") limit: Int): Flowable<HfsResult<List<Order>>>

    /**
     * 获取订单详细信息
     */
    @GET("{id}")
    fun getOrderDetail(@Path("id") id: String): Flowable<HfsResult<OrderDetail>>

    /**
     * 获取订单内的消耗详情
     */
    @GET("{id}/consume/list")
    fun getOrderConsumeList(@Path("id") id: String, @Query("start") start: Int, @Query("limit") limit: Int): Flowable<HfsResult<List<OrderConsume>>>


    /**
     * The refund is sent as the POST body. The reply is HfsResult<Any>, so no payload type is
     * fixed here and callers can only rely on the wrapper.
     */
    @POST("{id}/apply-back")
    fun applyRefund(@Path("id") id: String, @Body refund: ApplyRefund): Flowable<HfsResult<Any>>

    /**
     * The parameter order differs from the URL order: getPeriodArrange("c1", "o9") requests
     * o9/consume/c1/detail/arrange. orderId is nullable, but Retrofit rejects a null path value
     * with an IllegalArgumentException instead of sending a request.
     */
    @GET("{orderId}/consume/{id}/detail/arrange")
    fun getPeriodArrange(@Path("id") id: String, @Path("orderId") orderId: String?): Flowable<HfsResult<PeriodArrange>>


    /**
     * Uses the same ID order and null-path rule as getPeriodArrange. isAllOrder is always sent, as
     * true or false.
     */
    @GET("{orderId}/consume/{id}/detail/transfer")
    fun getPeriodTransfer(@Path("id") id: String, @Path("orderId") orderId: String?, @Query("isAllOrder") isAllOrder: Boolean): Flowable<HfsResult<PeriodTransfer>>

    @GET("after-sale-list")
    fun getAfterSaleList(@Query("start") start: Int, @Query("limit") limit: Int): Flowable<HfsResult<List<AfterSaleEntity>>>

    /**
     * This call and the change and refund calls below key only on the consumption id, with no
     * order segment in the path.
     */
    @GET("consume/{id}/detail/back")
    fun getPeriodBack(@Path("id") id: String): Flowable<HfsResult<PeriodBack>>

    @GET("consume/{id}/detail/change")
    fun getPeriodChange(@Path("id") id: String): Flowable<HfsResult<PeriodChange>>


    @GET("consume/{id}/detail/refund")
    fun getPeriodRefund(@Path("id") id: String): Flowable<HfsResult<PeriodRefund>>

    @GET("after-sale-detail/{id}")
    fun getAfterSaleDetail(@Path("id") id: String): Flowable<HfsResult<AfterSaleDetail>>


}
