/*
 * YxButtonP overrides YxButton's fill colors, text colors and text size with resource values
 * looked up from the context on each call. The disabled text color is not overridden, so it stays
 * whatever YxButton supplies.
 */
package com.allalix.button

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import com.allalix.yxdnaui.R

class YxButtonP @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : YxButton(context, attrs, defStyleAttr) {
    override fun getSolidcolor(): Int = ContextCompat.getColor(context, R.color.y15)

    override fun getSolidPressedColor(): Int = ContextCompat.getColor(context, R.color.y19)

    override fun getSolidDisableColor(): Int = ContextCompat.getColor(context, R.color.c28)

    override fun getTextcolor(): Int = ContextCompat.getColor(context, R.color.c01)
    override fun getTextPressedColor(): Int = ContextCompat.getColor(context, R.color.c01)

    // getDimensionPixelSize rounds the dimension to whole pixels before the Float conversion.
    override fun getTextsize(): Float = context.resources.getDimensionPixelSize(R.dimen.T05).toFloat()

}
