package com.allalix.hfs.fudao.widget

import android.view.View

// Default content setup: leaves the view unchanged.
internal object AfdTitleBarSetContentClosure : (View) -> Unit {
    /**
     * No-op, so the content view keeps whatever state it already has.
     */
    override fun invoke(view: View) {

    }
}
