package com.allalix.fudao.bussiness.account.tuition

import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecord
import com.allalix.hfs.fudao.mvp.presenters.LoadRefreshPresenter
import com.allalix.hfs.fudao.mvp.views.LoadRefreshListView

/** The tuition page: the balance over the paged transaction records (written from its presenter and fragment). */
interface TuitionContract {

    interface View : BaseView<Presenter>, LoadRefreshListView<TransactionRecord> {
        fun showTuitionBalance(balance: Int)
    }

    interface Presenter : LoadRefreshPresenter<TransactionRecord, View> {
        fun getTuitionBalance(isLoading: Boolean)
        fun setLoadingEnabled(enabled: Boolean)
        /** The balance and the first page of records. */
        fun loadFirstPage()
        /** Reloads the records (pull to refresh, retry, after a payment). */
        fun loadMoreData()
        /** The next page of records (the list's load-more). */
        fun refreshData()
    }
}
