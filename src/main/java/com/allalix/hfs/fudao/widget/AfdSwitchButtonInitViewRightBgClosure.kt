/*
 * Fills a StateListDrawable with two entries for an AfdSwitchButton's right background: a selected
 * entry, then a default one, each resolved through a provider reading the button.
 */
package com.allalix.hfs.fudao.widget

import android.graphics.drawable.StateListDrawable

import com.allalix.hfs.fudao.extensions.resource.drawable.addStateListState

class AfdSwitchButtonInitViewRightBgClosure(val button: AfdSwitchButton): (StateListDrawable) -> Unit {
    override fun invoke(drawable: StateListDrawable) {
        drawable.addStateListState(null, null,null, true, RightSelectedDrawableProvider(this))

        drawable.addStateListState(null, null,null, null, RightDefaultDrawableProvider(this))
    }

}
