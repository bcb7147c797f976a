/*
 * YxButtonQ uses the same normal and pressed fill as YxButtonP, but sets its own disabled fill and
 * disabled text color. The disabled state is therefore set entirely by this class. Each value is
 * read from resources on every call.
 */
package com.allalix.button

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import com.allalix.yxdnaui.R

class YxButtonQ @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : YxButton(context, attrs, defStyleAttr) {
    override fun getSolidcolor(): Int = ContextCompat.getColor(context, R.color.y15)

    override fun getSolidPressedColor(): Int = ContextCompat.getColor(context, R.color.y19)

    override fun getSolidDisableColor(): Int = ContextCompat.getColor(context, R.color.y20)

    override fun getTextcolor(): Int = ContextCompat.getColor(context, R.color.c01)
    override fun getTextPressedColor(): Int = ContextCompat.getColor(context, R.color.c01)
    override fun getTextDisableColor(): Int = ContextCompat.getColor(context, R.color.y21)
    // Text size comes back as whole pixels, rounded by getDimensionPixelSize, and is then widened
    // to Float.
    override fun getTextsize(): Float = context.resources.getDimensionPixelSize(R.dimen.T09).toFloat()
}
