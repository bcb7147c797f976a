/*
 * Picks the text colors in reverse of the backgrounds. Selected text uses the default color, which
 * contrasts with the selected-color fill, and all other text uses the selected color.
 */
package com.allalix.hfs.fudao.widget

import com.allalix.hfs.fudao.extensions.resource.drawable.ColorSelector
import com.allalix.hfs.fudao.extensions.resource.drawable.addColorState

internal class AfdArraySwitchButtonAdapterTextColorClosure(private val adapter: AfdArraySwitchButton.Adapter) : (ColorSelector) -> Unit {
    override fun invoke(it: ColorSelector) {
        it.addColorState(
                adapter.button.defaultColor,
                selected = true)
        it.addColorState(
                adapter.button.selectedColor)
    }
}
