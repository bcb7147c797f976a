/*
 * Compound view of an icon and a name, inflated from view_icon into itself. The XML attributes
 * icon and name seed the two child views at construction, and setIcon and setName replace them at
 * run time.
 */
package com.allalix.hfs.fudao.widget

import android.content.Context
import android.support.annotation.DrawableRes
import android.util.AttributeSet
import android.widget.FrameLayout
import com.allalix.afd.widget.R
import com.allalix.hfs.fudao.extensions.view.inflate
import com.allalix.hfs.fudao.extensions.view.setDrawableFromArray
import com.allalix.hfs.fudao.extensions.view.setTextFromArray
import kotlinx.android.synthetic.main.view_icon.view.*

class IconView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {


    init {
        inflate(R.layout.view_icon, true)
        val typedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.IconView, defStyleAttr, 0)
        try {
            typedArray.setDrawableFromArray(R.styleable.IconView_icon, icon)
            typedArray.setTextFromArray(R.styleable.IconView_name, name)
        } finally {
            // Recycling in finally returns the TypedArray even if applying an attribute throws.
            typedArray.recycle()
        }
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        icon.setImageResource(iconRes)
    }

    fun setName(nameStr: String) {
        name.text = nameStr
    }



}
