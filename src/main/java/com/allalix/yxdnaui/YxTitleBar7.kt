/*
 * Builds a left-center-right title bar on YxBaseTitleBar, with a back icon on the left, a title in
 * the center and two icons on the right. Field initializers create the TypedArray and the four
 * views. Init adds the views to the base's containers and makes the left icon finish the host
 * Activity. onFinishInflate applies the XML icons, title text and bold flag, then recycles the
 * array.
 */
package com.allalix.yxdnaui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

open class YxTitleBar7 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : YxBaseTitleBar(context, attrs, defStyleAttr) {
    /**
     * Read in onFinishInflate and recycled there, so this must not be used after that call.
     * When there are no XML attributes, onFinishInflate is not reached and it is recycled in init.
     */
    private val styledAttributes =
        context.obtainStyledAttributes(attrs, R.styleable.YxTitleBar7, defStyleAttr, 0)

    val leftIconView: ImageView = inflater.inflate(R.layout.yx_titlebar_icon, null) as ImageView
    val titleView: TextView = inflater.inflate(R.layout.yx_titlebar_title, null) as TextView
    val rightFirstIconView: ImageView = inflater.inflate(R.layout.yx_titlebar_right_first_icon, null) as ImageView
    val rightSecondeIconView: ImageView = inflater.inflate(R.layout.yx_titlebar_right_second_icon, null) as ImageView

    private var titleBold = true

    init {
        if (attrs == null) {
            styledAttributes.recycle()
        }
        leftView.addView(leftIconView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        centerView.addView(titleView)
        // The right icons are added first, then second, so rightFirstIconView comes before
        // rightSecondeIconView in rightView's child order.
        rightView.addView(rightFirstIconView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightView.addView(rightSecondeIconView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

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
            getDrawable(R.styleable.YxTitleBar7_titleBar7_leftIcon)?.let { leftIconView.setImageDrawable(it) }
            // title
            titleBold = getBoolean(R.styleable.YxTitleBar7_titleBar7_title_bold, false)
            // With titleBar7_title_bold absent, getBoolean falls back to false, so the field's
            // initial true is overwritten and the title stays non-bold.
            if (titleBold) {
                titleView.paint.isFakeBoldText = true
            }
            getString(R.styleable.YxTitleBar7_titleBar7_title)?.let { titleView.text = it }
            // right icons
            getDrawable(R.styleable.YxTitleBar7_titleBar7_rightFirstIcon)?.let { rightFirstIconView.setImageDrawable(it) }
            getDrawable(R.styleable.YxTitleBar7_titleBar7_rightSecondIcon)?.let { rightSecondeIconView.setImageDrawable(it) }

            // Recycling must come after every read above, because the array cannot be used once it
            // is returned.
            recycle()
        }

    }

}
