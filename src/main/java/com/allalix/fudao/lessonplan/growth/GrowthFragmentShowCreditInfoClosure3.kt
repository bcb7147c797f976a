/*
 * Renders prevWeekSumSessionTime as a number at dimension T18, then the hours unit at T04,
 * appended in that order.
 */
package com.allalix.fudao.lessonplan.growth

import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.widget.span.SpanWithChildren

internal class GrowthFragmentShowCreditInfoClosure3(private val fragment: GrowthFragment,
                          internal val prevWeekSumSessionTime: Long) : Function1<SpanWithChildren, Unit> {
    override fun invoke(parentB: SpanWithChildren) {
        // CreditInfoHoursValueSpan reads the time back through this reference.
        parentB.absoluteSize(fragment.resources.getDimension(R.dimen.T18),
                CreditInfoHoursValueSpan(this))
        parentB.absoluteSize(fragment.resources.getDimension(R.dimen.T04),
                CreditInfoHoursUnitSpan)
    }
}
