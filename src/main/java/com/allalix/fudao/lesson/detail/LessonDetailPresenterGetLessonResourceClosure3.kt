/*
 * Error callback whose empty body discards the Throwable it receives.
 */
package com.allalix.fudao.lesson.detail

internal object LessonDetailPresenterGetLessonResourceClosure3 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
