/*
 * An RxJava map step that unwraps an order page response into its list.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Order

import io.reactivex.functions.Function

/**
 * 解包订单分页数据，无数据时返回空列表
 */
internal object OrderRepositoryCreateOrderPaginationNextPageClosure1x1 : Function<HfsResult<List<Order>>, List<Order>> {
    override fun apply(t: HfsResult<List<Order>>): List<Order> {
        return unwrapOrders(t)
    }

    /**
     * A null payload becomes an empty list, so downstream code never has to handle null.
     */
    private fun unwrapOrders(t: HfsResult<List<Order>>) = t.data ?: emptyList()


}
