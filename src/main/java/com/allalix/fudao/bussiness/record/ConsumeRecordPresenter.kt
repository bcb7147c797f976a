/*
 * Presenter for one order's consumption records. It holds that order's pagination from the
 * OrderDataSource, a loading flag and a disposable container, and on construction registers itself
 * as the view's presenter.
 */
package com.allalix.fudao.bussiness.record

import com.github.salomonbrys.kodein.instance
import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderConsume
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.OrderDataSource
import io.reactivex.disposables.CompositeDisposable

class ConsumeRecordPresenter(val id: String,
                             val dataSource: OrderDataSource = kodein().instance(),
                             override val view: ConsumeRecordContract.View) : ConsumeRecordContract.Presenter {

    /**
     * Fetched once when the presenter is built, so the order id stays fixed for its lifetime.
     */
    override var dataPagination: Pagination<OrderConsume> = dataSource.getOrderConsumes(id)
    override var isLoading: Boolean = false
    override val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Binds itself to the view; reloads reuse the pagination of this order id.
     */
    init {
        view.presenter = this
    }

    /**
     * Both pull-to-refresh and the error page's retry in the fragment end up in refresh.
     */
    override fun loadData() = refresh()
}
