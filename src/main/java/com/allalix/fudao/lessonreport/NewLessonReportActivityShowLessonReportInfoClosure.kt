/*
 * Fills a span with the lesson's question count in 30sp text, followed by the unit 道 at the span's
 * default size.
 */
package com.allalix.fudao.lessonreport

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonReportInfo
import com.allalix.hfs.fudao.widget.span.SpanWithChildren
import org.jetbrains.anko.sp

internal class NewLessonReportActivityShowLessonReportInfoClosure(private val activity: NewLessonReportActivity, private val info: LessonReportInfo) : (SpanWithChildren) -> Unit {
    override fun invoke(span: SpanWithChildren) {
        // For example, a questionCount of 12 renders as a large "12" followed by a normal-size
        // "道".
        span.absoluteSize(activity.sp(30).toFloat(), { text(info.questionCount.toString()) })
        span.text("道")
    }

}
