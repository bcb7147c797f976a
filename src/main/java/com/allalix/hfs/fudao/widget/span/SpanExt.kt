/*
 * Runs a builder block on an unstyled root node and returns the built text.
 */
package com.allalix.hfs.fudao.widget.span

fun buildSpans(init: SpanWithChildren.() -> Unit): CharSequence {
    return SpanWithChildren().apply(init).build()
}
