/*
 * Shows the student's remaining lesson periods. The presenter registers itself with the view on
 * construction, tells the view whether a payment is pending, and then fetches period records to
 * display.
 */
package com.allalix.fudao.bussiness.account.lessonperiod

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRecordsData
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource

class LessonPeriodPresenter(override val view: LessonPeriodContract.View, private val dataSource: AccountDataSource = kodein.instance()) : LessonPeriodContract.Presenter {

    init {
        view.presenter = this
    }

    override fun loadData() {
        view.switchNewOldStudent(dataSource.hasPendingPayment())
        // All three callbacks call showRemainPeriod, and error or failure passes an empty
        // PeriodRecordsData, so the view is always given something to render.
        dataSource.fetchPeriodRecords()
                .uiSubscribeBy(onError = {
                    view.showRemainPeriod(PeriodRecordsData())
                }, onNext = {
                    view.showRemainPeriod(it)
                }, onFail = {
                    view.showRemainPeriod(PeriodRecordsData())
                })
    }
}
