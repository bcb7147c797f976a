/*
 * Fetches a study plan's literacy-improvement detail and hands it to the view, wrapping the
 * request in a progress indicator.
 */
package com.allalix.fudao.lessonplan.goal.literacyimprovegoal

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.StudyPlanDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault
import timber.log.Timber

/**
 * The data source defaults to the instance bound in the global kodein container; passing one
 * explicitly replaces it.
 */
class LiteracyImprovePresenter(override val view: LiteracyImproveContract.View,
                               private val studyPlanDataSource: StudyPlanDataSource = kodein.instance())
    : LiteracyImproveContract.Presenter {

    override fun loadLiteracyImproveDetail(studyPlanId: String) {
        // Only the onFinally handler below dismisses this indicator.
        view.showProgress()
        // onError results are only logged, onFail messages are toasted to the user, and onNext
        // data goes straight to view.onGetData.
        studyPlanDataSource.getLiteracyImproveDetail(studyPlanId)
                .uiSubscribeBy(
                        onError = {
                            Timber.e(it.messageOrDefault())
                        },
                        onFinally = {
                            view.dismissProgress()
                        },
                        onFail = {
                            view.toast(it.msg)
                        },
                        onNext = {
                            view.onGetData(it)
                        }
                )
    }
}
