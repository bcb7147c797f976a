package com.allalix.fudao.bussiness.account.lessonperiod

import com.github.salomonbrys.kodein.instance
import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.GoodsType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecord
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource
import io.reactivex.disposables.CompositeDisposable

class PeriodRecordsPresenter(override val view: PeriodRecordsContract.View,
                             val dataSource: AccountDataSource = kodein.instance()) : PeriodRecordsContract.Presenter {

    override var isLoading = false

    /**
     * Property initializers and init blocks run in source order, so disposables and pagination are
     * still unset while setPresenter runs.
     */
    init {
        view.presenter = this
    }

    override val disposables = CompositeDisposable()

    override var pagination: Pagination<TransactionRecord> = dataSource.getRefundRecords()

    override fun requestRecords(pendingOrderId: String) {
        dataSource.fetchGoodsInfo(pendingOrderId).uiSubscribeBy(onNext = {
            view.navigationToBuyPlan(it)
        })
    }

    override fun onRecordClick(record: TransactionRecord) {
        var name = ""
        var description = ""
        // The remark holds "name：description，..."
        if (record.remark.contains("：")) {
            // The contains check guarantees at least two parts, so first[1] exists; only the text
            // before the first full-width colon becomes the name.
            val first = record.remark.split("：")
            name = first[0]
            // For example, "A：B，C" gives name "A" and description "B"; with no full-width comma
            // the description stays empty.
            description = if (first[1].contains("，")) {
                first[1].split("，")[0]
            } else {
                ""
            }
        }
        // The order id is passed on so the buy plan refers to this record.
        val buyInfo = GoodsInfo(name, description, 1001, null, null, record.amount, null, null,
                GoodsType.FEE, null, pendingRecordId = record.id)
        view.navigationToBuyPlan(buyInfo)
    }
}
