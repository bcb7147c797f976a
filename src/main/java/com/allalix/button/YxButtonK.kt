/*
 * Subclasses YxButton with fills r28, r30 and c28 for the normal, pressed and disabled states,
 * text r25 at rest and when pressed, and text c01 when disabled. Its colors match YxButtonG, but
 * it adds a disabled text color and overrides no text size.
 */
package com.allalix.button

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet

import com.allalix.yxdnaui.R

class YxButtonK @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : YxButton(context, attrs, defStyleAttr) {


    override fun getSolidcolor(): Int {
        return ContextCompat.getColor(getContext(), R.color.r28)

    }

    override fun getSolidPressedColor(): Int {
        return ContextCompat.getColor(getContext(), R.color.r30)

    }

    override fun getSolidDisableColor(): Int {
        return ContextCompat.getColor(getContext(), R.color.c28)
    }

    override fun getTextcolor(): Int {
        return ContextCompat.getColor(getContext(), R.color.r25)

    }

    override fun getTextPressedColor(): Int {
        return ContextCompat.getColor(getContext(), R.color.r25)

    }

    override fun getTextDisableColor(): Int {
        return ContextCompat.getColor(getContext(), R.color.c01)

    }
}
