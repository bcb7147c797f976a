/*
 * Logs any error it receives through Timber at error level, nothing else.
 */
package com.allalix.fudao.bussiness.account.payment

import timber.log.Timber

internal object GoodsPaymentFragmentCancelPaymentClosure : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.e(error)
    }
}
