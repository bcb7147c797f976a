/*
 * Links the learning goal screen and its presenter: the view requests study plans by id, and the
 * presenter returns the loaded detail through onGetData.
 */
package com.allalix.fudao.lessonplan.goal.learninggoal

import com.allalix.base.BasePresenter
import com.allalix.base.BaseView
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LearningGoalDetail

interface LearningGoalContract {
    interface View : BaseView<Presenter> {
        fun onGetData(learningGoalDetail: LearningGoalDetail)
    }

    interface Presenter : BasePresenter<View> {
        fun loadStudyPlans(ids: List<String>)
    }
}
