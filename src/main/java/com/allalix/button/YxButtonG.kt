/*
 * Subclasses YxButton with fills r28, r30 and c28 for the normal, pressed and disabled states,
 * text size T05, and text color r25.
 */
package com.allalix.button

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet

import com.allalix.yxdnaui.R

class YxButtonG @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : YxButton(context, attrs, defStyleAttr) {


    /**
     * ContextCompat.getColor resolves the resource to a packed ARGB int.
     */
    override fun getSolidcolor(): Int {
        return ContextCompat.getColor(getContext(), R.color.r28)

    }

    override fun getSolidPressedColor(): Int {
        return ContextCompat.getColor(getContext(), R.color.r30)

    }

    override fun getSolidDisableColor(): Int {
        return ContextCompat.getColor(getContext(), R.color.c28)
    }


    override fun getTextsize(): Float {
        return context.resources.getDimensionPixelSize(R.dimen.T05).toFloat()
    }

    override fun getTextcolor(): Int {
        return ContextCompat.getColor(getContext(), R.color.r25)

    }

    /**
     * This uses the same resource as getTextcolor, so pressing changes the fill but not the text
     * color.
     */
    override fun getTextPressedColor(): Int {
        return ContextCompat.getColor(getContext(), R.color.r25)

    }
}
