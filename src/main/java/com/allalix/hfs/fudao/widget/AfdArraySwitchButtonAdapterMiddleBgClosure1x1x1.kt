package com.allalix.hfs.fudao.widget

import android.graphics.drawable.GradientDrawable
import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.resource.drawable.setSolidColor
import com.allalix.hfs.fudao.extensions.resource.drawable.setStroke

/**
 * Shape of a middle segment: thin stroke and fill, both in the selected color.
 */
internal class AfdArraySwitchButtonAdapterMiddleBgClosure1x1x1(
        private val button: AfdArraySwitchButton
) : (GradientDrawable) -> Unit {
    override fun invoke(shapeDrawable: GradientDrawable) {
        shapeDrawable.setStroke(button.dpToPx(0.5f), button.selectedColor)
        shapeDrawable.setSolidColor(button.selectedColor)
    }
}
