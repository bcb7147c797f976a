/*
 * A stateless function object that returns a fresh, empty CompositeDisposable on each call, so
 * each caller gets its own container.
 */
package com.allalix.fudao.bussiness.account.payment

import io.reactivex.disposables.CompositeDisposable

internal object PaymentPresenterCheckPayStateDisposableClosure2 : () -> CompositeDisposable {
    override fun invoke(): CompositeDisposable {
        return CompositeDisposable()
    }
}
