/*
 * Builds the right segment's pressed background for the right closure's pressed = true entry,
 * reading the button's colors and sizes through the stored closure each time invoke runs.
 */
package com.allalix.hfs.fudao.widget

import android.graphics.drawable.GradientDrawable

import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.resource.drawable.setCornerRadii
import com.allalix.hfs.fudao.extensions.resource.drawable.setSolidColor
import com.allalix.hfs.fudao.extensions.resource.drawable.setStroke
import com.allalix.hfs.fudao.extensions.resource.drawable.shape

class RightBgSelectedShape(val stateList: AfdThreePartSwitchButtonInitViewRightBgClosure) : () -> GradientDrawable {
    override fun invoke(): GradientDrawable = shape {
        setStroke(
                width = stateList.button.dpToPx(0.5f),
                color = stateList.button.selectedColor
        )
        // The corners match RightBgNormalShape, 0 on the left and 3dp on the right, so the outline
        // keeps its shape when pressed.
        setCornerRadii(
                radius = stateList.button.dpToPx(3),
                topLeft = 0f,
                bottomLeft = 0f
        )
        // The selectedColor fill equals the stroke color, so the pressed segment appears as one
        // solid block.
        setSolidColor(stateList.button.selectedColor)
    }
}
