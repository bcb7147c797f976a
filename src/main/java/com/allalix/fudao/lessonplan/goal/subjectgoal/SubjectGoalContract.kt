/*
 * Declares the view/presenter pair for the subject goal screen, where the presenter loads by study
 * plan id and the view receives the resulting literacy detail.
 */
package com.allalix.fudao.lessonplan.goal.subjectgoal

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LiteracyDetail

interface SubjectGoalContract {
    interface View : BaseView<Presenter> {
        fun onGetData(literacyDetail: LiteracyDetail)
    }

    interface Presenter : BasePresenter<View> {
        fun loadStudyPlanDetail(studyPlanId: String)
    }
}
