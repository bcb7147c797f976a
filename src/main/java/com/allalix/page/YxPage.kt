/*
 * Inflates yx_page into this LinearLayout and exposes its head and bottom containers for
 * subclasses to fill.
 */
package com.allalix.page

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.allalix.yxdnaui.R

/**
 * 作业等三种状态页面容器
 */
open class YxPage  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    init {
        inflater.inflate(R.layout.yx_page, this, true)
    }

    /**
     * Looked up on first access, after init has inflated the layout.
     */
    val headview by lazy { findViewById<ViewGroup>(R.id.ll_head) }
    val bottomView by lazy { findViewById<ViewGroup>(R.id.ll_bottom) }

}
