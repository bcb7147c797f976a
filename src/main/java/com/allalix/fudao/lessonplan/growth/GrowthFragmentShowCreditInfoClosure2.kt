/*
 * Fills a span with two children in order: first one sized by dimension T18 and built by
 * GrowthFragmentShowCreditInfoClosure2x1 from this closure, then one sized by T04.
 */
package com.allalix.fudao.lessonplan.growth

import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.widget.span.SpanWithChildren

internal class GrowthFragmentShowCreditInfoClosure2(private val fragment: GrowthFragment, val allDay: Long) : Function1<SpanWithChildren, Unit> {
    override fun invoke(parentB: SpanWithChildren) {
        parentB.absoluteSize(fragment.resources.getDimension(R.dimen.T18),
                GrowthFragmentShowCreditInfoClosure2x1(this))
        parentB.absoluteSize(fragment.resources.getDimension(R.dimen.T04),
                GrowthFragmentShowCreditInfoClosure2x2)
    }
}
