/*
 * Turns a list of Latex items into one spannable text. TEXT items are parsed as HTML, and every
 * other type becomes a LatexImageSpan with click spans over its content. setLatexs stores a copy
 * of the list and rebuilds the text, which is applied later through post. The listener and the
 * imageClickable flag are read while spans are built, so set them before setLatexs. The lambda
 * handler is looked up at click time instead.
 */
package com.allalix.latex

import android.content.Context
import android.os.Build
import android.os.Parcelable
import android.support.v7.widget.AppCompatTextView
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.View
import android.widget.TextView

/**
 * 将Latex列表拼接为富文本显示的TextView。
 */

class LatexTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Read only while spans are built, so changing it later leaves existing spans unchanged.
     */
    private var clickListener: LatexClickListener? = null
    private val latexes: MutableList<Latex> = mutableListOf()
    private var clickHandler: ((Latex) -> Unit) = { }
    private var imageClickable = false

    /**
     * Setting this swaps the movement method to LinkMovementMethod, so a later setGestureDetector
     * call finds no LatexMovementMethod and does nothing.
     */
    var latexClickListener: (Latex) -> Unit
        get() = clickHandler
        set(value) {
            clickHandler = value
            movementMethod = LinkMovementMethod.getInstance()
        }

    init {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.LatexTextView)
        // Defaults to true, so a LatexMovementMethod is installed unless the layout turns it off.
        imageClickable = typeArray.getBoolean(R.styleable.LatexTextView_ImageClickable, true)
        setImageClickable(imageClickable)

        includeFontPadding = false

        typeArray.recycle()
    }


    fun setLatexs(latexs: List<Latex>) {
        latexes.clear()
        latexes.addAll(latexs)
        updateText()
    }

    fun setLatexClickListener(listener: LatexClickListener) {
        this.clickListener = listener
    }

    fun setImageClickable(clickable: Boolean) {
        this.imageClickable = clickable
        // Does not rebuild existing spans; only text built after this call uses the new flag.
        movementMethod = if (imageClickable) LatexMovementMethod() else defaultMovementMethod
    }

    fun setGestureDetector(detector: GestureDetector) {
        (movementMethod as? LatexMovementMethod)?.setGestureDetector(detector)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        super.onRestoreInstanceState(state)
        // Rebuilds from the in-memory list, replacing whatever text the superclass restored.
        updateText()
    }

    private fun updateText() {
        val spannableStringBuilder = SpannableStringBuilder()
        latexes.forEach {
            spannableStringBuilder.append(createSpannable(it))
        }
        // The built text always ends in this space, even for an empty list.
        spannableStringBuilder.append(" ")
        // Posted, so getText right after setLatexs still returns the previous content.
        post {
            setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
        }
    }

    private fun createSpannable(latex: Latex): SpannableString {
        val spannableString: SpannableString
        if (latex.type != LatexType.TEXT) {
            // 图片
            spannableString = SpannableString(latex.content)
            spannableString.setSpan(LatexImageSpan(latex, this), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(createClickableSpan(latex), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // LatexClickableSpan is added only for IMAGE or TABLE items, and only if images are
            // clickable and a listener was set before this build.
            if (imageClickable && clickListener != null &&
                    (latex.type == LatexType.IMAGE || latex.type == LatexType.TABLE)) {
                spannableString.setSpan(LatexClickableSpan(clickListener!!, latex), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            // 文本
            val content = latex.content
            // Newlines become <br> because HTML parsing would otherwise fold them into spaces.
            val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                Html.fromHtml(content.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY)
            else
                Html.fromHtml(latex.content.replace("\n", "<br>"))
            spannableString = SpannableString(html)
        }
        return spannableString
    }


    /**
     * clickHandler is read when the span is clicked, so reassigning latexClickListener affects
     * spans already on screen.
     */
    private fun createClickableSpan(latex: Latex) = object : ClickableSpan() {
        override fun onClick(widget: View) {
            clickHandler(latex)
        }
    }
}
