/*
 * Subclasses YxButton and overrides only getStyle, which always returns the fixed value 15.
 */
package com.allalix.button

import android.content.Context
import android.util.AttributeSet

class YxButtonFP @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : YxButton(context, attrs, defStyleAttr) {

    override fun getStyle(): Int {
        return 15
    }
}
