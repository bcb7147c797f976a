/*
 * Function object that tells the view of the stored closure's presenter to show that closure's
 * lesson download status, ignoring the presenter argument it receives.
 */
package com.allalix.fudao.lesson.detail

internal class LessonDetailPresenterGetLessonDownloadStatusClosure1x2(private val closure: LessonDetailPresenterGetLessonDownloadStatusClosure) : (LessonDetailPresenter) -> Unit {
    override fun invoke(it: LessonDetailPresenter) {
        closure.presenter.view.showDownloadStatus(closure.lesson)
    }
}
