/*
 * Supplies after-sale records to the view as pages. Construction links the presenter to its view,
 * and the pager comes from OrderDataSource.getAfterSales(). loadData simply calls the inherited
 * refresh.
 */
package com.allalix.fudao.bussiness.aftersale

import com.github.salomonbrys.kodein.instance
import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AfterSaleEntity
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.OrderDataSource
import io.reactivex.disposables.CompositeDisposable

class AfterSalePresenter(val dataSource: OrderDataSource = kodein.instance(),
                         override val view: AfterSaleContract.View)
        : AfterSaleContract.Presenter {

    /**
     * Runs before dataPagination is initialized, because initializers run in declaration order.
     */
    init {
        view.presenter = this
    }

    override var dataPagination: Pagination<AfterSaleEntity> = dataSource.getAfterSales()

    override val disposables = CompositeDisposable()
    override var isLoading = false

    override fun loadData() = refresh()

}
