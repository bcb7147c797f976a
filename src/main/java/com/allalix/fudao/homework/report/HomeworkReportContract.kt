/*
 * Pairs a homework report view, which renders a HomeworkReport, with a presenter that is asked to
 * load one by homework id.
 */
package com.allalix.fudao.homework.report

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkReport

interface HomeworkReportContract {

    interface View : BaseView<Presenter> {
        fun showHomeworkReport(report: HomeworkReport)
    }

    interface Presenter : BasePresenter<View> {
        fun getHomeworkReport(homeworkId: String)
    }
}
