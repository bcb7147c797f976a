/*
 * Subclasses YxButton with fill c01_a00 at rest and r30 when pressed, and with text and a stroke
 * of width T_line, both in r25 for the normal and pressed states. When disabled, the fill is c28
 * and the text is c01. The stroke and text getters come in normal and pressed pairs that return
 * the same values, so pressing changes only the fill.
 */
package com.allalix.button

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet

import com.allalix.yxdnaui.R

class YxButtonH @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : YxButton(context, attrs, defStyleAttr) {

    override fun getSolidcolor(): Int {
        return ContextCompat.getColor(getContext(), R.color.c01_a00)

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


    override fun getStrokeColor(): Int {
        return ContextCompat.getColor(getContext(), R.color.r25)

    }

    override fun getStrokePressedColor(): Int {
        return ContextCompat.getColor(getContext(), R.color.r25)

    }


    /**
     * T_line is converted to whole pixels, and a nonzero dimension yields at least one pixel, so
     * the width never rounds down to zero.
     */
    override fun getStrokeWidth(): Int {
        return context.resources.getDimensionPixelSize(R.dimen.T_line)
    }

    override fun getStrokePressedWidth(): Int {
        return context.resources.getDimensionPixelSize(R.dimen.T_line)
    }

}
