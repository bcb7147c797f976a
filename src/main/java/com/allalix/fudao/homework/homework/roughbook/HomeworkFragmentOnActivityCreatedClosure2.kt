/*
 * A function object that makes an EmptyErrorPage's retry action reload questions through the
 * fragment passed to its constructor.
 */
package com.allalix.fudao.homework.homework.roughbook

import com.allalix.fudao.widget.EmptyErrorPage

internal class HomeworkFragmentOnActivityCreatedClosure2(private val fragment: HomeworkFragment) : (EmptyErrorPage) -> Unit {
    override fun invoke(page: EmptyErrorPage) {
        page.onRetry { fragment.loadQuestions() }
    }
}
