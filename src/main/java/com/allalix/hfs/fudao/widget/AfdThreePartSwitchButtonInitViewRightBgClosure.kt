/*
 * Fills the right segment's StateListDrawable with a pressed RightBgSelectedShape entry, added
 * first because the first matching entry wins, and then an unconditional RightBgNormalShape
 * fallback.
 */
package com.allalix.hfs.fudao.widget

import android.graphics.drawable.StateListDrawable

import com.allalix.hfs.fudao.extensions.resource.drawable.addStateListState

class AfdThreePartSwitchButtonInitViewRightBgClosure(val button: AfdThreePartSwitchButton) : (StateListDrawable) -> Unit {
    override fun invoke(stateList: StateListDrawable) {
        stateList.addStateListState(
                pressed = true,
                block = RightBgSelectedShape(this)
        )
        stateList.addStateListState(
                block = RightBgNormalShape(this)
        )
    }
}
