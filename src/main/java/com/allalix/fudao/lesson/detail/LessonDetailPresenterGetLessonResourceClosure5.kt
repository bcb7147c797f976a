/*
 * Zero-argument callback that reruns the captured lesson-detail fetch closure with the lesson id
 * it holds.
 */
package com.allalix.fudao.lesson.detail

internal class LessonDetailPresenterGetLessonResourceClosure5(private val getLesson: LessonDetailPresenterGetLessonResourceClosure, private val lessonId: String) : () -> Unit {
    override fun invoke() {
        getLesson(lessonId)
    }
}
