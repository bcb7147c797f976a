/*
 * Subclasses YxButton and overrides only getStyle, which always returns the fixed value 16.
 */
package com.allalix.button

import android.content.Context
import android.util.AttributeSet

class YxButtonKM @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : YxButton(context, attrs, defStyleAttr) {

    override fun getStyle(): Int {
        return 16
    }
}
