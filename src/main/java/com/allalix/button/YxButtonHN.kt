/*
 * Subclasses YxButton and changes only getStyle, which returns the fixed value 17.
 */
package com.allalix.button

import android.content.Context
import android.util.AttributeSet

class YxButtonHN @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : YxButton(context, attrs, defStyleAttr) {

    override fun getStyle(): Int {
        return 17
    }
}
