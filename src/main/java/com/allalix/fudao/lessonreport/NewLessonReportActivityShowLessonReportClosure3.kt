/*
 * Fills a span with the current value of the shared count in 23sp text, followed by "/total道" at
 * the span's default size; if the count is still null, the text shows "null".
 */
package com.allalix.fudao.lessonreport

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ReportInfo
import com.allalix.hfs.fudao.widget.span.SpanWithChildren
import java.util.concurrent.atomic.AtomicReference
import org.jetbrains.anko.sp

internal class NewLessonReportActivityShowLessonReportClosure3(val activity: NewLessonReportActivity, val count: AtomicReference<Int?>, val questionDetails: ReportInfo) : (SpanWithChildren) -> Unit {

    override fun invoke(span: SpanWithChildren) {
        // The count is read when the span is built, so a later change to the reference does not
        // update text that has already been built.
        span.absoluteSize(activity.sp(23).toFloat(), { text(count.get().toString()) })
        span.text("/${questionDetails.total}道")
    }

}
