/*
 * Subclasses YxButton with fill c01_a00 at rest and y21 when pressed, and with text and a stroke
 * of width T_line, both in y15 for the normal and pressed states. When disabled, the fill is c28
 * and the text is c01. It mirrors YxButtonH with y15 and y21 in place of r25 and r30.
 */
package com.allalix.button

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet

import com.allalix.yxdnaui.R

class YxButtonN @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : YxButton(context, attrs, defStyleAttr) {

    override fun getSolidcolor(): Int {
        return ContextCompat.getColor(getContext(), R.color.c01_a00)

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


    override fun getStrokeColor(): Int {
        return ContextCompat.getColor(getContext(), R.color.y15)

    }

    override fun getStrokePressedColor(): Int {
        return ContextCompat.getColor(getContext(), R.color.y15)

    }


    /**
     * The normal and pressed widths read the same dimension, so the stroke keeps its thickness in
     * both states.
     */
    override fun getStrokeWidth(): Int {
        return context.resources.getDimensionPixelSize(R.dimen.T_line)
    }

    override fun getStrokePressedWidth(): Int {
        return context.resources.getDimensionPixelSize(R.dimen.T_line)
    }

}
