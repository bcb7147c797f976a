/*
 * Builds the middle segment's unpressed background: a GradientDrawable with a half-dp
 * selectedColor stroke and no corner radii, so all four corners stay square.
 */
package com.allalix.hfs.fudao.widget

import android.graphics.drawable.GradientDrawable

import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.resource.drawable.setSolidColor
import com.allalix.hfs.fudao.extensions.resource.drawable.setStroke
import com.allalix.hfs.fudao.extensions.resource.drawable.shape

class MiddleBgNormalShape(val stateList: AfdThreePartSwitchButtonInitViewMiddleBgClosure) : () -> GradientDrawable {
    override fun invoke(): GradientDrawable = shape {
        setStroke(
                width = stateList.button.dpToPx(0.5f),
                color = stateList.button.selectedColor
        )
        // The defaultColor fill is the only difference from MiddleBgSelectedShape.
        setSolidColor(stateList.button.defaultColor)
    }
}
