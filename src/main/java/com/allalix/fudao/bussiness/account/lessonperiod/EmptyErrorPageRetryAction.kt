/*
 * Retry callback that makes the fragment's presenter load more data.
 */
package com.allalix.fudao.bussiness.account.lessonperiod

internal class EmptyErrorPageRetryAction(private val fragment: PeriodRecordsFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter.loadMoreData()
    }
}
