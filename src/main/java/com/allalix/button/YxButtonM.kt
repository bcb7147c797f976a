/*
 * Subclasses YxButton with fills y22, y21 and c28 for the normal, pressed and disabled states,
 * text y15 at rest and when pressed, and text c01 when disabled. It follows the same pattern as
 * YxButtonK with the y-prefixed colors, and it overrides no size.
 */
package com.allalix.button

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet

import com.allalix.yxdnaui.R

class YxButtonM @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : YxButton(context, attrs, defStyleAttr) {


    override fun getSolidcolor(): Int {
        return ContextCompat.getColor(getContext(), R.color.y22)

    }

    override fun getSolidPressedColor(): Int {
        return ContextCompat.getColor(getContext(), R.color.y21)

    }

    override fun getSolidDisableColor(): Int {
        return ContextCompat.getColor(getContext(), R.color.c28)
    }

    override fun getTextcolor(): Int {
        return ContextCompat.getColor(getContext(), R.color.y15)

    }

    override fun getTextPressedColor(): Int {
        return ContextCompat.getColor(getContext(), R.color.y15)

    }

    override fun getTextDisableColor(): Int {
        return ContextCompat.getColor(getContext(), R.color.c01)

    }
}
