/*
 * Writes the builder's allDay, taken as milliseconds, as hours with at most one decimal.
 */
package com.allalix.fudao.lessonplan.growth

import com.allalix.hfs.fudao.widget.span.SpanWithChildren
import java.text.DecimalFormat

internal class GrowthFragmentShowCreditInfoClosure2x1(private val creditHoursSpanBuilder: GrowthFragmentShowCreditInfoClosure2):(SpanWithChildren)->Unit {
    override fun invoke(spanWithChildren: SpanWithChildren) {
        // "#.#" drops a trailing zero, so 5,400,000 gives "1.5" and 3,600,000 gives "1".
        spanWithChildren.text(
                DecimalFormat("#.#").format(
                        creditHoursSpanBuilder.allDay.toFloat() / 60 / 60 / 1000)
        )
    }
}
