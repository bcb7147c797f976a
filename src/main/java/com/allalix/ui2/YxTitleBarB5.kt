/*
 * Restyles the inherited YxTitleBarB at construction with a back icon, a background colour, a
 * visible bottom view and colours for both title texts.
 */
package com.allalix.ui2

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class YxTitleBarB5 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        YxTitleBarB(context, attrs, defStyleAttr) {
    init {
        leftIconView.setImageResource(R.drawable.selector_back)
        setBackgroundColor(ContextCompat.getColor(context, R.color.c01))
        bottomView.visibility = View.VISIBLE
        titleView.setTextColor(ContextCompat.getColor(context, R.color.b33))

        rightTitleView.setTextColor(ContextCompat.getColor(context, R.color.b24))
        // getDimension returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid it being
        // scaled again as sp.
        rightTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.T06))
    }
}
