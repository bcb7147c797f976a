/*
 * Asks the order data source for one record's details and passes the result to the view, showing a
 * progress indicator while the request runs and a toast message if it fails.
 */
package com.allalix.fudao.bussiness.record

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OrderConsume
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.OrderDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault

class RecordDetailPresenter(
        override val view: RecordDetailContract.View,
        val dataSource: OrderDataSource = kodein.instance()
) : RecordDetailContract.Presenter {

    override fun loadRecordDetail(mode: Int, id: String, articleId: String?, noCache: Boolean, consume: OrderConsume?) {
        view.showProgress()
        val recordDetails = dataSource.queryRecordDetails(mode, id, articleId, noCache, consume)


        // The dismissProgress call in onFinally matches the showProgress call above. Thrown errors
        // show messageOrDefault(), while onFail shows the msg field of the failure it receives.
        recordDetails.uiSubscribeBy(
                onError = {
                    view.toast(it.messageOrDefault())
                }, onFinally = {
            view.dismissProgress()
        }, onFail = {
            view.toast(it.msg)
        }, onNext = {
            view.showRecordDetail(it)
        }
        )

    }
}
