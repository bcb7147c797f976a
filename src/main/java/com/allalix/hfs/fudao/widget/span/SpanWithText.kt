package com.allalix.hfs.fudao.widget.span

import android.text.SpannableStringBuilder

/**
 * Any content is appended through toString, so a number or other object renders as its string
 * form.
 */
class SpanWithText(val content: Any) : Span() {
    override fun applyTo(builder: SpannableStringBuilder) {
        builder.append(content.toString())
    }

}
