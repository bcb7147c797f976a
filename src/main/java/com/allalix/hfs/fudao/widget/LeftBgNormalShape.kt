/*
 * Builds the left segment's unpressed background as a GradientDrawable, reaching the button
 * through the stored closure and reading its colors and sizes each time invoke runs.
 */
package com.allalix.hfs.fudao.widget

import android.graphics.drawable.GradientDrawable

import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.resource.drawable.setCornerRadii
import com.allalix.hfs.fudao.extensions.resource.drawable.setSolidColor
import com.allalix.hfs.fudao.extensions.resource.drawable.setStroke
import com.allalix.hfs.fudao.extensions.resource.drawable.shape

class LeftBgNormalShape(val stateList: AfdThreePartSwitchButtonInitViewLeftBgClosure) : () -> GradientDrawable {
    override fun invoke(): GradientDrawable = shape {
        // With topRight and bottomRight set to 0, only the left corners keep the 3dp radius.
        setCornerRadii(
                radius = stateList.button.dpToPx(3),
                topRight = 0f,
                bottomRight = 0f
        )
        setStroke(
                width = stateList.button.dpToPx(0.5f),
                color = stateList.button.selectedColor
        )
        // The fill is defaultColor while the stroke is selectedColor, so the unpressed segment
        // shows an outline in the selected color.
        setSolidColor(stateList.button.defaultColor)
    }
}
