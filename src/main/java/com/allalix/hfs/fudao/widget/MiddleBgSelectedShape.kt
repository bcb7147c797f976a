/*
 * Builds the middle segment's pressed background, which the middle closure registers under pressed
 * = true; no corner radii are set, so both sides stay square.
 */
package com.allalix.hfs.fudao.widget

import android.graphics.drawable.GradientDrawable

import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.resource.drawable.setSolidColor
import com.allalix.hfs.fudao.extensions.resource.drawable.setStroke
import com.allalix.hfs.fudao.extensions.resource.drawable.shape

class MiddleBgSelectedShape(val stateList: AfdThreePartSwitchButtonInitViewMiddleBgClosure) : () -> GradientDrawable {
    override fun invoke(): GradientDrawable = shape {
        setStroke(
                width = stateList.button.dpToPx(0.5f),
                color = stateList.button.selectedColor
        )
        // Fill and stroke share selectedColor, so the outline blends into the fill.
        setSolidColor(stateList.button.selectedColor)
    }
}
