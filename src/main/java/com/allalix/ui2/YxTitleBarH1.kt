/*
 * Restyles the inherited YxTitleBarH at construction and puts a down arrow to the right of the
 * title. setTitleShow later passes the up arrow to setTitleDrawableRight when true and the down
 * arrow otherwise.
 */
package com.allalix.ui2

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.View

class YxTitleBarH1 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        YxTitleBarH(context, attrs, defStyleAttr) {
    init {
        leftIconView.setImageResource(R.drawable.selector_back)
        setBackgroundColor(ContextCompat.getColor(context, R.color.c01))
        bottomView.visibility = View.VISIBLE
        val drawable = ContextCompat.getDrawable(context, R.drawable.xqfx_nav_arrow_down)
        // setCompoundDrawables uses the bounds already on the drawable, so they are set to its
        // minimum size first; a null drawable skips this.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        titleView.setCompoundDrawables(null, null, drawable, null) //设置右图标
    }

    fun setTitleShow(isShow: Boolean) {
        if (isShow) {
            setTitleDrawableRight(R.drawable.xqfx_nav_arrow_up)
        } else {
            setTitleDrawableRight(R.drawable.xqfx_nav_arrow_down)
        }
    }
}
