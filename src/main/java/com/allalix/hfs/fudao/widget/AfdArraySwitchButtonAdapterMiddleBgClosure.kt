/*
 * Builds the background for a middle segment of the switch button as a state list. The selected
 * entry is added first because a StateListDrawable uses the first entry whose states match. That
 * entry's shape is configured by a separate init object built from the button. The other entry is
 * a plain shape with a thin outline and the default fill.
 */
package com.allalix.hfs.fudao.widget

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.resource.drawable.addStateListState
import com.allalix.hfs.fudao.extensions.resource.drawable.setSolidColor
import com.allalix.hfs.fudao.extensions.resource.drawable.shape
import com.allalix.hfs.fudao.extensions.resource.drawable.setStroke

internal class AfdArraySwitchButtonAdapterMiddleBgClosure(private val adapter: AfdArraySwitchButton.Adapter) : (StateListDrawable) -> Unit {
    override fun invoke(it: StateListDrawable) {
        // The selected-state shape init is handed the provider object itself.
        it.addStateListState(selected = true) {
            shape(init = AfdArraySwitchButtonAdapterMiddleBgClosure1x1x1(adapter.button))
        }
        it.addStateListState {
            shape {
                // The 0.5dp stroke is converted to pixels and drawn in the selected color, so an
                // unselected segment keeps the same outline colour as the selected ones.
                setStroke(adapter.button.dpToPx(0.5f), adapter.button.selectedColor)
                setSolidColor(adapter.button.defaultColor)
            }
        }
    }
}
