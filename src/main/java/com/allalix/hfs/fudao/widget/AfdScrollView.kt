/*
 * Passes each scroll position change of this nested scroll view, with the new and previous
 * offsets, to one optional listener after the base class has handled it.
 */
package com.allalix.hfs.fudao.widget

import android.content.Context
import android.support.v4.widget.NestedScrollView
import android.util.AttributeSet

class AfdScrollView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
    private var scrollListener: ScrollListener? = null

    override fun onScrollChanged(x: Int, y: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(x, y, oldX, oldY)
        scrollListener?.onScrolled(x, y, oldX, oldY)
    }

    interface ScrollListener {
        fun onScrolled(x: Int, y: Int, oldX: Int, oldY: Int)
    }


    /**
     * Replaces any earlier listener, since only one is held at a time.
     */
    fun setScrollListener(scrollListener: ScrollListener) {
        this.scrollListener = scrollListener
    }

}
