/*
 * A stateless callback that accepts an EmptyErrorPage and does nothing with it.
 */
package com.allalix.fudao.lessonplan.detail

import com.allalix.fudao.widget.EmptyErrorPage

/**
 * 空实现
 **/
internal object StandardPackageDetailFragmentOnActivityCreatedClosure : (EmptyErrorPage) -> Unit {
    override fun invoke(page: EmptyErrorPage) {

    }
}
