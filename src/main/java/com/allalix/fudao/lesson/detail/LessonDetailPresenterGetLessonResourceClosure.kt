/*
 * Fetches a lesson's detail by id and, via uiSubscribeBy, shows it in the view or toasts a fixed
 * text on error or the failure's msg.
 */
package com.allalix.fudao.lesson.detail

internal class LessonDetailPresenterGetLessonResourceClosure(private val outer: LessonDetailPresenter) : (String) -> Unit {
    override fun invoke(lessonId: String) {
        with(outer) {
            lessonDataSource.getLessonDetail(lessonId).uiSubscribeBy(
                    onError = { view.toast("获取失败") },
                    onNext = { view.showLessonDetail(it) },
                    onFail = { view.toast(it.msg) })
        }
    }
}
