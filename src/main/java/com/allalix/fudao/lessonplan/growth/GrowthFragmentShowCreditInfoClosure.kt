/*
 * Builds a learning-days span for the fragment: the day count in the larger T18 text size, then
 * the unit in the smaller T04 size.
 */
package com.allalix.fudao.lessonplan.growth

import com.allalix.fudao.lesson.R
import com.allalix.hfs.fudao.widget.span.SpanWithChildren

class GrowthFragmentShowCreditInfoClosure(private val fragment: GrowthFragment, private val sumDayOfLearn: Long):(SpanWithChildren)->Unit {

    override fun invoke(spanWithChildren: SpanWithChildren) {

        // getDimension already converts the dimens to pixels, which is what absoluteSize is given.
        spanWithChildren.absoluteSize(fragment.resources.getDimension(R.dimen.T18)) {
            text("$sumDayOfLearn")
        }
        spanWithChildren.absoluteSize(fragment.resources.getDimension(R.dimen.T04)) {
            text(" 天")
        }

    }
}
