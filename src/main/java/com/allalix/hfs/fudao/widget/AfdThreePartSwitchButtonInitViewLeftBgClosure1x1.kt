/*
 * Builds, on each call, a new GradientDrawable for the left part's selected background. It reaches
 * the dp conversion and selectedColor through the button held by the wrapped closure.
 */
package com.allalix.hfs.fudao.widget

import android.graphics.drawable.GradientDrawable
import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.resource.drawable.setCornerRadii
import com.allalix.hfs.fudao.extensions.resource.drawable.setSolidColor
import com.allalix.hfs.fudao.extensions.resource.drawable.setStroke
import com.allalix.hfs.fudao.extensions.resource.drawable.shape

internal class AfdThreePartSwitchButtonInitViewLeftBgClosure1x1(
        private val leftBgClosure: AfdThreePartSwitchButtonInitViewLeftBgClosure
) : () -> GradientDrawable {

    // Selected background of the left part: only the right-hand corners are square
    override fun invoke(): GradientDrawable = shape {
        // Uses the same 3 dp radius as the outer background, so the rounded left corners line up
        // with it.
        setCornerRadii(leftBgClosure.button.dpToPx(3), topRight = 0f, bottomRight = 0f)
        setStroke(leftBgClosure.button.dpToPx(0.5f), leftBgClosure.button.selectedColor)
        // The fill matches the stroke color, so the outline disappears inside the selected part.
        setSolidColor(leftBgClosure.button.selectedColor)
    }

}
