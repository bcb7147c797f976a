/*
 * Loads class info for the video list screen from `LessonDataSource` and pushes the result to the
 * view. A progress indicator is shown before the request and dismissed in `onFinally`, whatever
 * the outcome.
 */
package com.allalix.fudao

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.MiniClassParam
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.LessonDataSource
import com.allalix.hfs.fudao.extensions.messageOrDefault

/**
 * The data source comes from the Kodein container by default, so a test can pass its own instance
 * instead.
 */
class LessonVideoListPresenter(override val view: LessonVideoContract.View,
                               private val lessonDataSource: LessonDataSource = kodein.instance()) : LessonVideoContract.Presenter {
    override fun requestClassInfo(param: MiniClassParam) {
        view.showProgress()
        // A response that fails carries its own `msg`, which is toasted, while a thrown error is
        // toasted via `messageOrDefault`. On success, the row list and the reported total go to
        // the view separately.
        lessonDataSource.getMiniClass(param)
                .uiSubscribeBy(
                        onError = { view.toast(it.messageOrDefault()) },
                        onFinally = { view.dismissProgress() },
                        onFail = { view.toast(it.msg) },
                        onNext = {
                            view.showVideo(it.classInfo)
                            view.showVideoSize(it.total)
                        }
                )
    }

}
