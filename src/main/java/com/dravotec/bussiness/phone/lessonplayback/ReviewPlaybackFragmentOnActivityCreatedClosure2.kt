/*
 * Wires an EmptyErrorPage's retry action so that it refreshes the owning ReviewPlaybackFragment's
 * presenter.
 */
package com.dravotec.bussiness.phone.lessonplayback

import com.allalix.fudao.widget.EmptyErrorPage

internal class ReviewPlaybackFragmentOnActivityCreatedClosure2(val fragment: ReviewPlaybackFragment) : (EmptyErrorPage) -> Unit {
    override fun invoke(it: EmptyErrorPage) {
        it.onRetry { fragment.presenter.refresh() }
    }
}
