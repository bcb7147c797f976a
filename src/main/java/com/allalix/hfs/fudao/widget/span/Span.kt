/*
 * Base for a tree of text pieces that each append themselves to a shared builder; build starts
 * from an empty one.
 */
package com.allalix.hfs.fudao.widget.span

import android.text.SpannableStringBuilder

abstract class Span {
    fun build(): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        applyTo(spannableStringBuilder)
        return spannableStringBuilder
    }

    abstract fun applyTo(builder: SpannableStringBuilder)
}
