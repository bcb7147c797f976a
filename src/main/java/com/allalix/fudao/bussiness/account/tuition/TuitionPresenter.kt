/*
 * On first load, fetches the cached credit balance for the view, then refreshes the
 * transaction-record pagination from the account data source. Call setLoadingEnabled before
 * loadFirstPage, because only loadFirstPage reads that flag.
 */
package com.allalix.fudao.bussiness.account.tuition

import com.github.salomonbrys.kodein.instance
import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecord
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource
import io.reactivex.disposables.CompositeDisposable

class TuitionPresenter(override val view: TuitionContract.View,
                       private val dataSource: AccountDataSource = kodein().instance()
) : TuitionContract.Presenter {


    /**
     * Runs before the property initializers below, so the view receives this presenter while
     * disposables and pagination are still unset.
     */
    init {
        view.presenter = this
    }

    override val disposables = CompositeDisposable()

    override var pagination: Pagination<TransactionRecord> = dataSource.getTransactionRecords()

    override var isLoading: Boolean = false

    override fun getTuitionBalance(isLoading: Boolean) {
        // The parameter shadows the isLoading property, and only the argument reaches fetchData.
        dataSource.getCreditCache().fetchData(isLoading).uiSubscribeBy(onNext = {
            view.showTuitionBalance(it)
        })
    }

    private var loadingEnabled = false

    override fun setLoadingEnabled(enabled: Boolean) {
        loadingEnabled = enabled
    }

    override fun loadFirstPage() {
        getTuitionBalance(loadingEnabled)
        refresh()
    }

    override fun loadMoreData() {
        // Skipped while isLoading is true, and nothing in this class changes that flag.
        if (!isLoading) refresh()
    }

    override fun refreshData() = loadMore()

}
