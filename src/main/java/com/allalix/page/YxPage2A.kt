/*
 * An error page built on YxPage1 that supplies its own image and message and adds a Button
 * labelled 刷新 to the base page's bottomView at wrap-content size.
 */
package com.allalix.page

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.allalix.yxdnaui.R

/**
 * Error page: icon, message and a retry button below them.
 */
class YxPage2A @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : YxPage1(context, attrs, defStyleAttr) {

    val titleView: TextView get() = textView

    /**
     * Typed as TextView though it holds a Button, so callers see only TextView members.
     */
    val btnView: TextView = Button(context).apply { text = "刷新" }

    init {
        bottomView.addView(btnView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getImageResourse(): Int {
        return R.drawable.img_wuwangluo
    }

    override fun getTextStr(): String {
        return "数据或网络异常,请稍后再试"
    }

    fun setOnRefreshClickListener2(listener: () -> Unit) {
        // Each call replaces the previous click listener.
        btnView.setOnClickListener { listener() }
    }
}
