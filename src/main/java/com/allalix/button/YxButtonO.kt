/*
 * YxButtonO is a YxButton whose fill, text color and text size come from fixed app resources. Each
 * getter looks its value up from the view's context through ContextCompat on every call, so this
 * class keeps no state.
 */
package com.allalix.button

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import com.allalix.yxdnaui.R

class YxButtonO @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : YxButton(context, attrs, defStyleAttr) {
    override fun getSolidcolor(): Int = ContextCompat.getColor(context, R.color.r25)

    override fun getSolidPressedColor(): Int = ContextCompat.getColor(context, R.color.r29)

    override fun getSolidDisableColor(): Int = ContextCompat.getColor(context, R.color.r31)

    // Normal and pressed text share c01, so only the disabled state changes the text color.
    override fun getTextcolor(): Int = ContextCompat.getColor(context, R.color.c01)
    override fun getTextPressedColor(): Int = ContextCompat.getColor(context, R.color.c01)
    override fun getTextDisableColor(): Int = ContextCompat.getColor(context, R.color.r32)
    override fun getTextsize(): Float = context.resources.getDimensionPixelSize(R.dimen.T09).toFloat()

}
