/*
 * Contract for the lesson-period screen: the view calls loadData, and switchNewOldStudent and
 * showRemainPeriod are how the view receives results.
 */
package com.allalix.fudao.bussiness.account.lessonperiod

import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRecordsData

interface LessonPeriodContract {

    interface Presenter : com.allalix.base.BasePresenter<View> {

        fun loadData()

    }

    interface View : BaseView<Presenter> {
        fun switchNewOldStudent(isNewStudent: Boolean)
        fun showRemainPeriod(count: PeriodRecordsData)
    }

}
