/*
 * Builds the right segment's unpressed background, mirroring LeftBgNormalShape with the same
 * half-dp selectedColor stroke and defaultColor fill, but rounded on the opposite side.
 */
package com.allalix.hfs.fudao.widget

import android.graphics.drawable.GradientDrawable

import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.resource.drawable.setCornerRadii
import com.allalix.hfs.fudao.extensions.resource.drawable.setSolidColor
import com.allalix.hfs.fudao.extensions.resource.drawable.setStroke
import com.allalix.hfs.fudao.extensions.resource.drawable.shape

class RightBgNormalShape(val stateList: AfdThreePartSwitchButtonInitViewRightBgClosure) : () -> GradientDrawable {
    override fun invoke(): GradientDrawable = shape {
        setStroke(
                width = stateList.button.dpToPx(0.5f),
                color = stateList.button.selectedColor
        )

        // With topLeft and bottomLeft set to 0, only the right corners keep the 3dp radius.
        setCornerRadii(
                radius = stateList.button.dpToPx(3),
                topLeft = 0f,
                bottomLeft = 0f
        )
        // Only this fill differs from RightBgSelectedShape, which fills with selectedColor.
        setSolidColor(stateList.button.defaultColor)
    }
}
