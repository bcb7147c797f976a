/*
 * Writes the first ps entry, cast to String, plus a dot, so "199" gives "199.".
 */
package com.allalix.fudao.lessonplan.detail

import com.allalix.hfs.fudao.widget.span.SpanWithChildren

internal class PriceAmountSpan(private val outer: BasePackageDetailFragmentCreatePriceTextClosure) : (SpanWithChildren) -> Unit {
    override fun invoke(span: SpanWithChildren) {
        span.text("${outer.ps[0] as String}.")
    }

}
