/*
 * Fetches an after-sale detail from OrderDataSource and routes the outcome to the view. Progress
 * is shown before the request and dismissed in onFinally.
 */
package com.allalix.fudao.bussiness.aftersale

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.OrderDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault

class AfterSaleDetailPresenter(override val view: AfterSaleDetailContract.View, val dataSource: OrderDataSource = kodein.instance()) : AfterSaleDetailContract.Presenter {

    override fun loadAfterSaleDetail(id: String) {
        view.showProgress()
        // A successful result goes to showAfterSaleDetail. onError toasts the exception's message
        // or a default, and onFail toasts the result's msg.
        dataSource.getAfterSaleDetail(id)
                .uiSubscribeBy(
                        onFinally = { view.dismissProgress() },
                        onError = { view.toast(it.messageOrDefault()) },
                        onNext = { view.showAfterSaleDetail(it) },
                        onFail = { view.toast(it.msg) }
                )
    }
}
