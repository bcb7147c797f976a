/*
 * Fills the left segment's StateListDrawable with a pressed entry from
 * AfdThreePartSwitchButtonInitViewLeftBgClosure1x1, added first because the first matching entry
 * wins, and then an unconditional LeftBgNormalShape fallback.
 */
package com.allalix.hfs.fudao.widget

import android.graphics.drawable.StateListDrawable

import com.allalix.hfs.fudao.extensions.resource.drawable.addStateListState

class AfdThreePartSwitchButtonInitViewLeftBgClosure(val button: AfdThreePartSwitchButton) : (StateListDrawable) -> Unit {
    override fun invoke(stateList: StateListDrawable) {
        stateList.addStateListState(
                pressed = true,
                block = AfdThreePartSwitchButtonInitViewLeftBgClosure1x1(this)
        )
        stateList.addStateListState(
                block = LeftBgNormalShape(this)
        )
    }
}
