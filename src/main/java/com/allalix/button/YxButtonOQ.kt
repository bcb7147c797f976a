/*
 * YxButtonOQ keeps every color from YxButton and only overrides getStyle with a fixed number.
 */
package com.allalix.button

import android.content.Context
import android.util.AttributeSet

class YxButtonOQ @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : YxButton(context, attrs, defStyleAttr) {

    override fun getStyle(): Int = 14
}
