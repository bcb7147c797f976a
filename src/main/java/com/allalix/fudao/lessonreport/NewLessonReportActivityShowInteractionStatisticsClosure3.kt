/*
 * Builds the student interaction count. StudentCountText writes the number at 23sp absolute size,
 * and the unit text follows at default size.
 */
package com.allalix.fudao.lessonreport

import com.allalix.hfs.fudao.widget.span.SpanWithChildren
import org.jetbrains.anko.sp

class NewLessonReportActivityShowInteractionStatisticsClosure3(
        val activity: NewLessonReportActivity,
        val studentCount: Int):  (SpanWithChildren) -> Unit {
    override fun invoke(span: SpanWithChildren) {
        // The child closure reads studentCount back from this object when the span is built.
        span.absoluteSize(activity.sp(23).toFloat(), StudentCountText(this))
        span.text("次")
    }
}
