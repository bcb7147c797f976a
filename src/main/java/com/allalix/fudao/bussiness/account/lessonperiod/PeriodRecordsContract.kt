/*
 * Declares the contract between the transaction-records list and its presenter. The view loads and
 * refreshes TransactionRecord lists and can open a buy plan, while the presenter handles record
 * clicks and type-based requests.
 */
package com.allalix.fudao.bussiness.account.lessonperiod

import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecord
import com.allalix.hfs.fudao.mvp.presenters.LoadRefreshPresenter
import com.allalix.hfs.fudao.mvp.views.LoadRefreshListView

interface PeriodRecordsContract {
    interface View : BaseView<Presenter>, LoadRefreshListView<TransactionRecord> {
        fun navigationToBuyPlan(goodsInfo: GoodsInfo)
    }

    interface Presenter : LoadRefreshPresenter<TransactionRecord, View> {
        fun onRecordClick(record: TransactionRecord)
        fun requestRecords(type: String)

        /**
         * loadFirstPage and refreshData both delegate to refresh, so they behave the same unless
         * overridden.
         */
        fun loadFirstPage() = refresh()

        fun refreshData() = refresh()

        fun loadMoreData() = loadMore()
    }
}
