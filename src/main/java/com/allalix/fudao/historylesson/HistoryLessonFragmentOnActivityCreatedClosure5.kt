/*
 * Registers a retry action on the given empty/error page that asks the fragment's presenter to
 * reload the lessons.
 */
package com.allalix.fudao.historylesson

import com.allalix.fudao.widget.EmptyErrorPage

internal class HistoryLessonFragmentOnActivityCreatedClosure5(private val fragment: HistoryLessonFragment)  : (EmptyErrorPage) -> Unit {
    override fun invoke(page: EmptyErrorPage) {
        page.onRetry {
            fragment.presenter.refreshLessons()
        }
    }
}
