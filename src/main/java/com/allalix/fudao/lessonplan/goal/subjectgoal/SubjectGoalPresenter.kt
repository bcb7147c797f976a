/*
 * Presenter that fetches literacy detail for a study plan and forwards the result to its view. It
 * shows progress first and hides it when the request ends, whatever the outcome. Errors are
 * logged, while failures carrying a message are shown to the user as a toast.
 */
package com.allalix.fudao.lessonplan.goal.subjectgoal

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.StudyPlanDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault
import timber.log.Timber

/**
 * The data source defaults to the shared dependency container, but callers may supply their own.
 */
class SubjectGoalPresenter(override val view: SubjectGoalContract.View, private val studyPlanDataSource: StudyPlanDataSource = kodein.instance()) : SubjectGoalContract.Presenter {

    override fun loadStudyPlanDetail(studyPlanId: String) {
        view.showProgress()
        // The dismiss happens in onFinally, so the progress indicator is hidden on success, error
        // and failure alike.
        studyPlanDataSource.getLiteracyDetail(studyPlanId).uiSubscribeBy(onError = {
            Timber.e(it.messageOrDefault())
        }, onFinally = {
            view.dismissProgress()
        }, onFail = {
            view.toast(it.msg)
        }) {
            view.onGetData(it)
        }
    }
}
