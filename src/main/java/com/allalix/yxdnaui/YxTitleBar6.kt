/*
 * Builds a transparent left-center-right title bar on YxBaseTitleBar, with a left icon, a centered
 * title and one right icon. The views are created in field initializers and placed into the base's
 * side containers in init. onFinishInflate fills them from the XML attributes and then recycles
 * the TypedArray.
 */
package com.allalix.yxdnaui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

open class YxTitleBar6 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : YxBaseTitleBar(context, attrs, defStyleAttr) {
    /**
     * Kept open until onFinishInflate, which reads it and then recycles it. When the bar is
     * built in code without attributes, it is recycled in init instead.
     */
    private val styledAttributes =
        context.obtainStyledAttributes(attrs, R.styleable.YxTitleBar6, defStyleAttr, 0)

    val leftIconView: ImageView = inflater.inflate(R.layout.yx_titlebar_icon, null) as ImageView
    val titleView: TextView = inflater.inflate(R.layout.yx_titlebar_h_title, null) as TextView
    val rightIconView: ImageView = inflater.inflate(R.layout.yx_titlebar_icon, null) as ImageView

    init {
        // This runs after the superclass constructor, so it replaces any background set during
        // that construction.
        setBackgroundColor(Color.TRANSPARENT)
        if (attrs == null) {
            styledAttributes.recycle()
        }
        leftView.addView(leftIconView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        centerView.addView(titleView)
        rightView.addView(rightIconView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // Tapping the left icon closes the host only when the context is itself an Activity.
        leftIconView.setOnClickListener {
            if (context is Activity) {
                context.finish()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // left icon
        styledAttributes.run {
            // Each attribute is applied only if present: a missing drawable or string comes back
            // null, so the inflated views keep their defaults.
            getDrawable(R.styleable.YxTitleBar6_titleBar6_leftIcon)?.let { leftIconView.setImageDrawable(it) }
            // title
            getString(R.styleable.YxTitleBar6_titleBar6_title)?.let { titleView.text = it }
            // right icon
            getDrawable(R.styleable.YxTitleBar6_titleBar6_rightIcon)?.let { rightIconView.setImageDrawable(it) }

            recycle()
        }

    }

}
