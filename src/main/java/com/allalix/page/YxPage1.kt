/*
 * Shows an icon above a line of text inside YxPage's head and bottom containers. Defaults come
 * from getImageResourse and getTextStr during construction. The XML attributes headIcon and
 * contentText, when present, replace them in onFinishInflate.
 */
package com.allalix.page

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.allalix.yxdnaui.R

/**
 * 上面图标下面文字
 */
open class YxPage1  @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : YxPage(context, attrs, defStyleAttr) {

    /**
     * Inflated with no parent, so the addView calls in init set the layout params.
     */
    val topView: View = inflater.inflate(R.layout.yx_head_icon, null)
    val contentView: View = inflater.inflate(R.layout.yx_bottom_text, null)

    val imageView: ImageView = topView.findViewById(R.id.iv_head)
    val textView: TextView = contentView.findViewById(R.id.tv_content)

    /**
     * Called from init while a subclass is still being constructed, so overrides must return
     * values that depend on no subclass field.
     */
    open fun getImageResourse(): Int {
        return R.drawable.mes_img_wxx
    }

    open fun getTextStr(): String {
        return "test"
    }

    /**
     * The attributes are read here during construction but applied only in onFinishInflate, where
     * they are also recycled. A view created in code without attributes recycles them in init.
     */
    private val styledAttributes = context.obtainStyledAttributes(
        attrs, R.styleable.YxPage1, defStyleAttr, 0
    )

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Only an attribute that is set replaces the default; a missing one leaves the value set
        // in init.
        styledAttributes.getDrawable(R.styleable.YxPage1_headIcon)?.let {
            imageView.setImageDrawable(it)
        }

        styledAttributes.getString(R.styleable.YxPage1_contentText)?.let {
            textView.text = it
        }

        styledAttributes.recycle()
    }

    init {
        imageView.setImageResource(getImageResourse())
        textView.text = getTextStr()
        headview.addView(topView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        bottomView.addView(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (attrs == null) {
            styledAttributes.recycle()
        }
    }
}
