/*
 * Writes the student count from the enclosing statistics closure into the child span it receives,
 * as decimal text.
 */
package com.allalix.fudao.lessonreport

import com.allalix.hfs.fudao.widget.span.SpanWithChildren

class StudentCountText(
        private val span: NewLessonReportActivityShowInteractionStatisticsClosure3) : (SpanWithChildren) -> Unit{
    override fun invoke(span1: SpanWithChildren) {
        span1.text(span.studentCount.toString())
    }

}
