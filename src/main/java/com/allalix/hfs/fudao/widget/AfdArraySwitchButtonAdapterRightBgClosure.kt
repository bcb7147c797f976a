/*
 * Builds the background for the right-end segment as two shapes that differ only in fill. Both use
 * a 0.5dp stroke in the selected color and the same corner radii: 3dp converted to pixels, then
 * two zeros. The selected entry is filled with the selected color, and the other entry with the
 * default color.
 */
package com.allalix.hfs.fudao.widget

import android.graphics.drawable.StateListDrawable
import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.resource.drawable.addStateListState
import com.allalix.hfs.fudao.extensions.resource.drawable.setCornerRadii
import com.allalix.hfs.fudao.extensions.resource.drawable.setSolidColor
import com.allalix.hfs.fudao.extensions.resource.drawable.shape
import com.allalix.hfs.fudao.extensions.resource.drawable.setStroke

internal class AfdArraySwitchButtonAdapterRightBgClosure(private val adapter: AfdArraySwitchButton.Adapter) : (StateListDrawable) -> Unit {
    override fun invoke(it: StateListDrawable) {
        it.addStateListState(selected = true) {
            shape {
                setStroke(adapter.button.dpToPx(0.5f), adapter.button.selectedColor)
                setCornerRadii(adapter.button.dpToPx(3), 0f, 0f)
                setSolidColor(adapter.button.selectedColor)
            }
        }
        // The stroke and radii are repeated here so the outline stays the same when selection
        // toggles.
        it.addStateListState {
            shape {
                setStroke(adapter.button.dpToPx(0.5f), adapter.button.selectedColor)
                setCornerRadii(adapter.button.dpToPx(3), 0f, 0f)
                setSolidColor(adapter.button.defaultColor)
            }
        }
    }
}
