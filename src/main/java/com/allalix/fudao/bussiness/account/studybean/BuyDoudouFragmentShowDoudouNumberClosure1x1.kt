/*
 * Span callback that writes the parent closure's num as decimal text into the given span, so 12
 * gives "12".
 */
package com.allalix.fudao.bussiness.account.studybean

import com.allalix.hfs.fudao.widget.span.SpanWithChildren

internal class BuyDoudouFragmentShowDoudouNumberClosure1x1(private val parent: BuyDoudouFragmentShowDoudouNumberClosure) : ((SpanWithChildren) -> Unit) {
    override fun invoke(span: SpanWithChildren) {
        span.text(parent.num.toString())
    }
}
