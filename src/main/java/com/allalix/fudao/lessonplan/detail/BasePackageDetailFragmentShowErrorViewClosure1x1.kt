package com.allalix.fudao.lessonplan.detail

import android.view.View

/**
 * Click handler for the error view; it does nothing on purpose.
 */
internal object BasePackageDetailFragmentShowErrorViewClosure1x1 : (View) -> Unit {
    override fun invoke(it: View) {
        // Clicks on the error view need no handling.
    }

}
