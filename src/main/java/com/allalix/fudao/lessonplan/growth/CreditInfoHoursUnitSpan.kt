/*
 * Appends the hours unit label, with a leading space, to the given span.
 */
package com.allalix.fudao.lessonplan.growth

import com.allalix.hfs.fudao.widget.span.SpanWithChildren

internal object CreditInfoHoursUnitSpan : Function1<SpanWithChildren, Unit> {
    override fun invoke(span: SpanWithChildren) {
        span.text(" 小时")
    }

}
