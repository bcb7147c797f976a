/*
 * Subclasses YxButton with fill colors r25, r29 and c28 for the normal, pressed and disabled
 * states, and a text size taken from T05.
 */
package com.allalix.button

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet

import com.allalix.yxdnaui.R

class YxButtonF @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : YxButton(context, attrs, defStyleAttr) {

    override fun getSolidcolor(): Int {
        return ContextCompat.getColor(getContext(), R.color.r25)
    }

    override fun getSolidPressedColor(): Int {
        return ContextCompat.getColor(getContext(), R.color.r29)

    }

    override fun getSolidDisableColor(): Int {
        return ContextCompat.getColor(getContext(), R.color.c28)
    }


    /**
     * getDimensionPixelSize rounds the dimension to an integer pixel count, which is then widened
     * to Float.
     */
    override fun getTextsize(): Float {
        return context.resources.getDimensionPixelSize(R.dimen.T05).toFloat()
    }
}
