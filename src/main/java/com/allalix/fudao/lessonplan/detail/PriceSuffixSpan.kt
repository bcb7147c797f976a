/*
 * Writes the second ps entry plus 起, so "50" gives "50起"; a non-String entry fails the cast.
 */
package com.allalix.fudao.lessonplan.detail

import com.allalix.hfs.fudao.widget.span.SpanWithChildren

internal class PriceSuffixSpan(private val outer: BasePackageDetailFragmentCreatePriceTextClosure) : (SpanWithChildren) -> Unit {
    override fun invoke(span: SpanWithChildren) {
        span.text("${outer.ps[1] as String}起")
    }
}
