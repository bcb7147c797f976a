/*
 * Maps every upstream item to a one-second Flowable.timer and merges the results, so each item
 * yields one 0L emission a second later.
 */
package com.allalix.fudao.bussiness.account.payment

import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

internal object GoodsPaymentFragmentCheckPayStateClosure : Function<Flowable<Any>, Flowable<Long>> {
    override fun apply(flowable: Flowable<Any>): Flowable<Long> {
        return flowable.flatMap(Function<Any, Flowable<Long>> { Flowable.timer(1, TimeUnit.SECONDS) })
    }
}
