/*
 * Sets an EmptyErrorPage's retry action to an EmptyErrorPageRetryAction, so retrying loads more
 * data through the fragment's presenter.
 */
package com.allalix.fudao.bussiness.account.lessonperiod

import com.allalix.fudao.widget.EmptyErrorPage

internal class PeriodRecordsFragmentOnActivityCreatedClosure2(private val fragment: PeriodRecordsFragment) : (EmptyErrorPage) -> Unit {
    override fun invoke(page: EmptyErrorPage) {
        page.onRetry(EmptyErrorPageRetryAction(fragment))
    }
}
