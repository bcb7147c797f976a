package com.allalix.fudao.bussiness.detail

import android.view.View

/**
 * Stateless view callback; invoking it has no effect, so it can be shared as a single object.
 */
internal object OrderDetailFragmentOnActivityCreatedClosure : Function1<View, Unit> {
    override fun invoke(p1: View) {
        // Intentionally does nothing with the view
    }

}
