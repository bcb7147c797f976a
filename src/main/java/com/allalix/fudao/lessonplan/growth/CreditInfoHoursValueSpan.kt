/*
 * Renders the parent's millisecond session time as hours text.
 */
package com.allalix.fudao.lessonplan.growth

import com.allalix.hfs.fudao.widget.span.SpanWithChildren
import java.text.DecimalFormat

internal class CreditInfoHoursValueSpan(val parent: GrowthFragmentShowCreditInfoClosure3) : Function1<SpanWithChildren, Unit> {
    override fun invoke(parentB: SpanWithChildren) {
        // milliseconds to hours
        val hours = parent.prevWeekSumSessionTime / 60.0F / 60 / 1000
        // The "#.#" pattern keeps at most one decimal: 5,400,000 ms gives "1.5", and 7,200,000
        // gives "2".
        parentB.text(DecimalFormat("#.#").format(hours).toString())
    }
}
