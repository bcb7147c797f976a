/*
 * Submits a refund request for an order through the order data source and mirrors its progress on
 * the view: a progress indicator opens first, closes in the finishing callback, and the outcome is
 * shown as a toast.
 */
package com.allalix.fudao.bussiness.applyback

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ApplyRefund
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.OrderDataSource

/**
 * 申请退款
 * Presenter
 */
class ApplyBackPresenter(val dataSource: OrderDataSource = kodein.instance(),
                         override val view: ApplyBackContract.View)
    : ApplyBackContract.Presenter {


    override fun applyRefund(id: String, applyRefundReason: ApplyRefund) {

        view.showProgress()
        val flowable = dataSource.applyRefund(id,applyRefundReason)
        // Errors get a fixed failure toast and onFail shows the message it receives; only onNext
        // opens the result dialog.
        flowable.uiSubscribeBy(onError = {
            view.toast("申请失败")
        },onFinally = {
            view.dismissProgress()
        },onFail = {
            view.toast(it.msg)
        },onNext = {
            view.toast("申请成功")
            view.showResultDialog()
        })

    }


}
