/*
 * An RxJava Function that turns a Flowable of any items into a Flowable of Long by calling i on it
 * with PaymentPresenterCheckPayState1Instance.instance.
 */
package com.allalix.fudao.bussiness.account.payment

import io.reactivex.Flowable
import io.reactivex.functions.Function

internal class PaymentPresenterCheckPayStateClosure : Function<Flowable<Any>,Flowable<Long>> {
    override fun apply(o: Flowable<Any>): Flowable<Long> {
        return pollPayState(o)
    }

    fun pollPayState(flowable: Flowable<Any>): Flowable<Long> {
        return flowable.i(PaymentPresenterCheckPayState1Instance.instance)
    }

    companion object {
        /**
         * One shared mapper, so callers can reuse it instead of building a new one.
         */
        val mapper = PaymentPresenterCheckPayStateClosure()
    }
}
