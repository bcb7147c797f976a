/*
 * Presents transaction records: takes a pagination from the account data source's refund records,
 * and when a record is clicked fetches goods info for its id and hands it to the view's buy-plan
 * navigation.
 */
package com.allalix.fudao.bussiness.account.lessonperiod

import com.github.salomonbrys.kodein.instance
import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecord
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource
import io.reactivex.disposables.CompositeDisposable

class PeriodRecordsPresenter(override val view: PeriodRecordsContract.View,
                             val dataSource: AccountDataSource = kodein.instance()) : PeriodRecordsContract.Presenter {

    override var isLoading = false

    init {
        // Runs during construction, before the disposables and pagination below are initialized.
        view.presenter = this
    }

    override val disposables = CompositeDisposable()

    override var pagination: Pagination<TransactionRecord> = dataSource.getRefundRecords()

    override fun requestRecords(pendingOrderId: String) {
        // Only onNext is handled; each emitted goods info triggers navigation.
        dataSource.fetchGoodsInfo(pendingOrderId).uiSubscribeBy(onNext = {
            view.navigationToBuyPlan(it)
        })
    }

    override fun onRecordClick(record: TransactionRecord) {
        // The record is a pending order: its goods and the exchange order to pay come from the order.
        requestRecords(record.id)
    }
}
