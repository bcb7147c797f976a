/*
 * Presenter that sets itself as its view's presenter when built and holds a paging source for
 * payment records. On each fetch it asks the cached doudou number source to load and passes every
 * value it emits to the view.
 */
package com.allalix.fudao.bussiness.account.studybean

import com.github.salomonbrys.kodein.instance
import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecord
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource
import io.reactivex.disposables.CompositeDisposable

class BuyDoudouPresenter(override val view: BuyDoudouContract.View,
                         val dataSource: AccountDataSource =
                                 kodein.instance())
    : BuyDoudouContract.Presenter {

    init {
        // Runs during construction, so the view gets its presenter when the presenter is created.
        view.presenter = this
    }

    override val disposables = CompositeDisposable()

    override var isLoading: Boolean = false

    override var pagination: Pagination<TransactionRecord> = dataSource.getPaymentRecords()
    override fun fetchData(isRefresh: Boolean) {
        // The isRefresh flag is passed straight to the cache, which chooses whether to refresh.
        dataSource.getDoudouNumberCache().fetchData(isRefresh).uiSubscribeBy(onNext = {
            view.showDoudouNumber(it)
        })
    }
}
