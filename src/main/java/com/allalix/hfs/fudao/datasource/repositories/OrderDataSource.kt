/*
 * Declares the order and after-sale operations a data source must provide. List queries (orders,
 * after-sales, and the consumes of one order) return a Pagination. Single lookups and the refund
 * request return a Flowable that emits an HfsResult wrapper. The interface does not require the
 * calls to be made in any order.
 */
package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterSaleDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterSaleEntity
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ApplyRefund
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Order
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderConsume
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderDetail
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RecordDetailData
import com.allalix.hfs.fudao.datasource.repositories.entities.OrderMultipleEntity

import io.reactivex.Flowable

interface OrderDataSource {

    fun getOrders(): Pagination<Order>

    /**
     * orderId is an Int here, while every other order method takes a String id. orderDetailId and
     * orderConsume are nullable, so callers may leave either unset.
     */
    fun queryRecordDetails(
            orderId: Int,
            timeRangeId: String,
            orderDetailId: String?,
            onlyUnused: Boolean,
            orderConsume: OrderConsume?,
    ): Flowable<HfsResult<List<RecordDetailData>>>

    /**
     * A single HfsResult carries a Pair: the OrderDetail first, then a list of OrderMultipleEntity
     * values.
     */
    fun getOrderDetail(orderId: String)
            : Flowable<HfsResult<Pair<OrderDetail, List<OrderMultipleEntity>>>>

    fun applyRefund(orderId: String, applyRefund: ApplyRefund): Flowable<HfsResult<Any>>

    fun getAfterSales(): Pagination<AfterSaleEntity>

    fun getOrderConsumes(orderId: String): Pagination<OrderConsume>

    fun getAfterSaleDetail(afterSaleId: String): Flowable<HfsResult<AfterSaleDetail>>

}
