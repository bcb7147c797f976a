/*
 * Presenter for an order list: when constructed it takes a Pagination of orders from the
 * OrderDataSource, which defaults to the one bound in kodein, and exposes it as dataPagination;
 * loadData only calls refresh.
 */
package com.allalix.fudao.bussiness.list

import com.github.salomonbrys.kodein.instance
import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Order
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.OrderDataSource
import io.reactivex.disposables.CompositeDisposable

class OrderListPresenter(view: OrderListContract.View,
                         orderDataSource: OrderDataSource = kodein.instance()) : OrderListContract.Presenter {

    override var isLoading: Boolean = false
    override val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Has no initializer, so the init block below must assign it before dataPagination is first
     * read.
     */
    private var pagination:Pagination<Order>

    override var dataPagination: Pagination<Order>
        get() = pagination
        set(value) {  pagination = value
        }
    override val view = view

    override fun loadData() = refresh()

    init {
        pagination  = orderDataSource.getOrders()
    }
}
