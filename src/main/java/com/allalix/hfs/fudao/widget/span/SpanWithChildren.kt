/*
 * Builds styled text as a tree. Each call such as foregroundColor or tag creates a child node
 * holding one style object, runs the block on that child to collect its text and nested nodes, and
 * returns the parent so calls chain. When applyTo runs, a node first appends all its children's
 * text in the order they were added. It then marks the whole appended range with its own style, so
 * outer styles cover everything nested inside them.
 */
package com.allalix.hfs.fudao.widget.span

import android.content.Context
import android.support.annotation.ColorRes
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.allalix.afd.widget.R
import com.allalix.hfs.fudao.extensions.resource.dpToPx
import com.allalix.hfs.fudao.extensions.resource.getColorCompat
import com.allalix.hfs.fudao.extensions.resource.getDimension
import org.jetbrains.anko.dip

class SpanWithChildren(private val span: Any? = null) : Span() {

    /**
     * Children in insertion order; plain text pieces and styled nodes share this list.
     */
    private val subSpans = ArrayList<Span>()

    fun foregroundColor(color: Int, init: SpanWithChildren.() -> Unit): SpanWithChildren {
        return addChild(ForegroundColorSpan(color), init)
    }

    fun style(style: Int, init: SpanWithChildren.() -> Unit): SpanWithChildren {
        return addChild(StyleSpan(style), init)
    }

    fun textBadge(
        context: Context,
        color: Int = context.getColorCompat(R.color.o02),
        width: Int = context.dip(27),
        height: Int = context.dip(14),
        cornerRadius: Float = context.dpToPx(2),
        borderWidth: Float = context.dpToPx(1),
        textSize: Float = context.getDimension(R.dimen.T02),
        paddingStart: Int = 0,
        paddingEnd: Int = context.dip(5),
        init: SpanWithChildren.() -> Unit
    ): SpanWithChildren {
        return addChild(
            TextBadgeSpan(color, width, height, cornerRadius, borderWidth, textSize, paddingStart, paddingEnd),
            init
        )
    }

    fun absoluteSize(size: Float, init: SpanWithChildren.() -> Unit): SpanWithChildren {
        return addChild(AbsoluteSizeSpan(size.toInt()), init)
    }

    /**
     * Accepts any span object; applyTo hands it straight to setSpan over the child's text.
     */
    fun addChild(child: Any, init: SpanWithChildren.() -> Unit): SpanWithChildren {
        subSpans.add(SpanWithChildren(child).apply(init))
        return this
    }

    fun tag(
        context: Context,
        @ColorRes color: Int,
        filled: Boolean = true,
        init: SpanWithChildren.() -> Unit
    ): SpanWithChildren {
        return addChild(TagSpan(context, color, filled), init)
    }

    /**
     * The single space gives the replacement span one character to stand in for, and MarginSpan's
     * width replaces the space's own width.
     */
    fun margin(size: Int): SpanWithChildren {
        return addChild(MarginSpan(size)) { " ".text() }
    }

    /**
     * Declared inside the class so blocks can write "abc".text() to append a text piece to the
     * current node.
     */
    fun String.text() {
        subSpans.add(SpanWithText(this))
    }

    /**
     * Renamed on the JVM because both this and the String extension compile to text(String).
     */
    @JvmName("textOf")
    fun text(text: String) = text.text()

    override fun applyTo(builder: SpannableStringBuilder) {
        // Start is recorded before the children append: if the builder holds "ab" and the children
        // add "cd", the style covers 2 to 4.
        val start = builder.length
        subSpans.forEach { it.applyTo(builder) }
        span?.let {
            // Text later inserted at the start joins the span; text inserted at its end does not.
            builder.setSpan(span, start, builder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

}
