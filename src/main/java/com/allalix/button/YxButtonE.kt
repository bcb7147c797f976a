/*
 * Subclasses YxButton with fill colors y15, y19 and c28 for the normal, pressed and disabled
 * states, and a text size from T07. Each getter looks up its resource through the view's context
 * every time it is called.
 */
package com.allalix.button

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet

import com.allalix.yxdnaui.R

class YxButtonE @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : YxButton(context, attrs, defStyleAttr) {


    override fun getSolidcolor(): Int {
        return ContextCompat.getColor(getContext(), R.color.y15)

    }

    override fun getSolidPressedColor(): Int {
        return ContextCompat.getColor(getContext(), R.color.y19)

    }

    override fun getSolidDisableColor(): Int {
        return ContextCompat.getColor(getContext(), R.color.c28)
    }


    /**
     * The dimension is returned as a whole pixel count, widened to Float.
     */
    override fun getTextsize(): Float {
        return context.resources.getDimensionPixelSize(R.dimen.T07).toFloat()
    }

}
