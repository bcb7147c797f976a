/*
 * Error callback that takes a Throwable and discards it, giving no logging or feedback.
 */
package com.allalix.fudao.fudao.gcenter

object GrowthCenterFragmentInitDataClosure : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
