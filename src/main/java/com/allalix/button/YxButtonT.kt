/*
 * YxButtonT replaces only the fill colors and the normal text color. Pressed and disabled text
 * colors and the text size fall back to YxButton.
 */
package com.allalix.button

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import com.allalix.yxdnaui.R

class YxButtonT @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : YxButton(context, attrs, defStyleAttr) {
    override fun getSolidcolor(): Int = ContextCompat.getColor(context, R.color.c29)

    // The pressed fill is y15, the same resource that YxButtonP and YxButtonQ use as their normal
    // fill.
    override fun getSolidPressedColor(): Int = ContextCompat.getColor(context, R.color.y15)

    override fun getSolidDisableColor(): Int = ContextCompat.getColor(context, R.color.c28)

    override fun getTextcolor(): Int = ContextCompat.getColor(context, R.color.c21)

}
