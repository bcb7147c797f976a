/*
 * Loads a homework report by id and drives the view through it: progress shows first, the report
 * goes to showHomeworkReport, errors and failure replies become toasts, and progress is hidden in
 * the finally step.
 */
package com.allalix.fudao.homework.report

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.HomeworkDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault

class HomeworkReportPresenter(override val view: HomeworkReportContract.View, private val homeworkDataSource: HomeworkDataSource = kodein.instance()) : HomeworkReportContract.Presenter {

    override fun getHomeworkReport(homeworkId: String) {
        view.showProgress("加载报告")
        val flowable = homeworkDataSource.getHomeworkReport(homeworkId)
        flowable.uiSubscribeBy(
                onError = {
                    view.toast(it.messageOrDefault())
                },
                onFinally = {
                    view.dismissProgress()
                },
                onFail = {
                    view.toast(it.msg)
                }) {
            view.showHomeworkReport(it)
        }
    }
}
