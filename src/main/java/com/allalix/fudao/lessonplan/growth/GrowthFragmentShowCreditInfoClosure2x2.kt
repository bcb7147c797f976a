/*
 * Appends the hours unit to a span; as a stateless object, one instance serves every call.
 */
package com.allalix.fudao.lessonplan.growth

import com.allalix.hfs.fudao.widget.span.SpanWithChildren

object GrowthFragmentShowCreditInfoClosure2x2:(SpanWithChildren)->Unit{
    override fun invoke(spanWithChildren: SpanWithChildren) {
        spanWithChildren.text(" 小时")
    }

}
