/*
 * A stateless callback with no arguments that does nothing when invoked.
 */
package com.allalix.fudao.lessonplan.detail

/**
 * 空实现
 **/
internal object StandardPackageDetailFragmentGetPeriodClosure : () -> Unit {
    override fun invoke() {

    }
}
