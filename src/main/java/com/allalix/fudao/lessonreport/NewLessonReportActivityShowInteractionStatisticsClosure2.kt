/*
 * Builds the teacher interaction count. TeacherCountText writes the number at 23sp absolute size,
 * and the unit text follows at the span's default size.
 */
package com.allalix.fudao.lessonreport

import com.allalix.hfs.fudao.widget.span.SpanWithChildren
import org.jetbrains.anko.sp

class NewLessonReportActivityShowInteractionStatisticsClosure2(
        val activity: NewLessonReportActivity,
        val teacherCount: Int):  (SpanWithChildren) -> Unit  {

    override fun invoke(span: SpanWithChildren) {
        // sp converts 23 scale-independent pixels to pixels for this activity's display.
        span.absoluteSize(activity.sp(23).toFloat(), TeacherCountText(this))

        span.text("次")
    }
}
