/*
 * Pairs the record detail view with its presenter. The presenter loads rows for an order type,
 * record, order, all-order flag and optional consumption data, then hands them to
 * showRecordDetail.
 */
package com.allalix.fudao.bussiness.record

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderConsume
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RecordDetailData

interface RecordDetailContract {

    interface View : BaseView<Presenter> {
        fun showRecordDetail(data: List<RecordDetailData>)
    }

    interface Presenter : BasePresenter<View> {
        fun loadRecordDetail(orderType:Int, recordId: String, orderId: String?, allOrder: Boolean, orderHxData: OrderConsume?)
    }
}
