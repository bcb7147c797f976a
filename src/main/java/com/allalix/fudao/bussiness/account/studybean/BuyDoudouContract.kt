package com.allalix.fudao.bussiness.account.studybean

import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecord
import com.allalix.hfs.fudao.mvp.presenters.LoadRefreshPresenter
import com.allalix.hfs.fudao.mvp.views.LoadRefreshListView

/**
 * MVP contract pairing a transaction-record list view with its presenter, which loads and
 * refreshes that list.
 */
interface BuyDoudouContract {
    interface View : BaseView<Presenter>, LoadRefreshListView<TransactionRecord> {
        fun showDoudouNumber(number: Int)
    }

    interface Presenter : LoadRefreshPresenter<TransactionRecord, View> {
        /**
         * True reloads from the start and false appends the next page.
         */
        fun fetchData(isRefresh: Boolean)

        /** The first page of records. */
        fun loadFirstPage() = refresh()

        /** Reloads the records (pull to refresh, retry). */
        fun loadMoreData() {
            if (!isLoading) refresh()
        }

        /** The next page of records (the list's load-more). */
        fun refreshData() = loadMore()
    }
}
