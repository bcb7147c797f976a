/*
 * Loads learning goal details for a list of study plan ids and passes them to the view. The view
 * shows a progress indicator before the request and hides it in the finally callback. A failed
 * result is shown as a toast, while an error is only logged.
 */
package com.allalix.fudao.lessonplan.goal.learninggoal

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StudyPlanIds
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.StudyPlanDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault
import timber.log.Timber

class LearningGoalPresenter(override val view: LearningGoalContract.View, private val studyPlanDataSource: StudyPlanDataSource = kodein().instance()) : LearningGoalContract.Presenter {

    /**
     * The ids are wrapped in StudyPlanIds and sent as one request, so a single onGetData call
     * delivers the details for every id.
     */
    override fun loadStudyPlans(studyPlanIds: List<String>) {
        // Progress is shown before subscribing so that onFinally always has an indicator to
        // dismiss.
        view.showProgress()
        studyPlanDataSource.getLearningGoalDetail(StudyPlanIds(studyPlanIds))
                .uiSubscribeBy(onError = {
                    Timber.e(it.messageOrDefault())
                }, onFinally = {
                    view.dismissProgress()
                }, onFail = {
                    view.toast(it.msg)
                }, onNext = {
                    view.onGetData(it)
                })
    }
}
