/*
 * Supplies a new, empty CompositeDisposable on every call, so callers never share an instance.
 */
package com.allalix.fudao.bussiness.account.payment

import io.reactivex.disposables.CompositeDisposable

internal object GoodsPaymentFragmentCheckPayStateDisposableClosure2 : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
