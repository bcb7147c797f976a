/*
 * Pairs a presenter that submits refund reasons for an order id with a view that can show a result
 * dialog.
 */
package com.allalix.fudao.bussiness.applyback

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ApplyRefund

interface ApplyBackContract {

    interface Presenter : BasePresenter<View> {
        fun applyRefund(orderId: String, refund: ApplyRefund)
    }

    interface View : BaseView<Presenter> {
        fun showResultDialog()
    }
}
