/*
 * Builds a left-center-right title bar on YxBaseTitleBar, with an icon on the left, a title in the
 * center, and a text and an icon on the right. The TypedArray and the views are created first in
 * field initializers. Init then places the views into the base's leftView, centerView and
 * rightView, and makes the left icon close the host Activity. onFinishInflate applies the XML
 * attributes and then recycles the array, so XML values show only after inflation ends.
 */
package com.allalix.yxdnaui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/**
 * 左中右结构标题栏
 *
 * 左：icon
 * 中：标题
 * 右：文字 + icon
 */
open class YxTitleBar5 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : YxBaseTitleBar(context, attrs, defStyleAttr) {
    /**
     * Attributes are read here but only applied in onFinishInflate, so this TypedArray stays open
     * until then and is recycled there; when the bar is built in code without attributes, it is
     * recycled in init instead.
     */
    private val styledAttributes =
        context.obtainStyledAttributes(attrs, R.styleable.YxTitleBar5, defStyleAttr, 0)

    val leftIconView: ImageView = inflater.inflate(R.layout.yx_titlebar_icon, null) as ImageView
    val titleView: TextView = inflater.inflate(R.layout.yx_titlebar_title, null) as TextView
    val rightTitleView = inflater.inflate(R.layout.yx_titlebar_2_title_right, null) as TextView
    val rightIconView: ImageView = inflater.inflate(R.layout.yx_titlebar_icon, null) as ImageView

    private var titleBold = true

    init {
        if (attrs == null) {
            styledAttributes.recycle()
        }
        // The views were inflated with a null root, so their own layout attributes are ignored;
        // these explicit params stretch each side view to the bar's full height.
        leftView.addView(leftIconView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        centerView.addView(titleView)
        rightView.addView(rightTitleView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightView.addView(rightIconView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

        leftIconView.setOnClickListener {
            // Only an Activity context is finished; with any other context the click does nothing.
            if (context is Activity) {
                context.finish()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // left icon
        styledAttributes.run {
            getDrawable(R.styleable.YxTitleBar5_titleBar5_leftIcon)?.let { leftIconView.setImageDrawable(it) }
            // title
            titleBold = getBoolean(R.styleable.YxTitleBar5_titleBar5_title_bold, false)
            // Bold is only switched on, never off: with the attribute missing, getBoolean returns
            // false and the title's paint stays as it is.
            if (titleBold) {
                titleView.paint.isFakeBoldText = true
            }
            getString(R.styleable.YxTitleBar5_titleBar5_title)?.let { titleView.text = it }
            // right title and icon
            getString(R.styleable.YxTitleBar5_titleBar5_rightTitle)?.let { rightTitleView.text = it }
            getDrawable(R.styleable.YxTitleBar5_titleBar5_rightIcon)?.let { rightIconView.setImageDrawable(it) }

            recycle()
        }

    }

}
