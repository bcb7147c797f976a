/*
 * Fills the middle segment's StateListDrawable with a pressed MiddleBgSelectedShape entry, added
 * first because the first matching entry wins, and then an unconditional MiddleBgNormalShape
 * fallback.
 */
package com.allalix.hfs.fudao.widget

import android.graphics.drawable.StateListDrawable

import com.allalix.hfs.fudao.extensions.resource.drawable.addStateListState

class AfdThreePartSwitchButtonInitViewMiddleBgClosure(val button: AfdThreePartSwitchButton) : (StateListDrawable) -> Unit {
    override fun invoke(stateList: StateListDrawable) {
        stateList.addStateListState(
                pressed = true,
                block = MiddleBgSelectedShape(this)
        )
        stateList.addStateListState(
                block = MiddleBgNormalShape(this)
        )
    }
}
