/*
 * Writes the yen sign U+00A5, the price's leading, smaller-sized child.
 */
package com.allalix.fudao.lessonplan.detail

import com.allalix.hfs.fudao.widget.span.SpanWithChildren

internal object PriceSymbolSpan : (SpanWithChildren) -> Unit {
    override fun invoke(span: SpanWithChildren) {
        span.text("\u00A5")
    }
}
