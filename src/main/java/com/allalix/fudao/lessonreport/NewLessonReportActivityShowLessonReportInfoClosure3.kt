/*
 * Fills a span with the lesson's student reward count in 30sp text, followed by the unit 次 at the
 * span's default size.
 */
package com.allalix.fudao.lessonreport

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonReportInfo
import com.allalix.hfs.fudao.widget.span.SpanWithChildren
import org.jetbrains.anko.sp

internal class NewLessonReportActivityShowLessonReportInfoClosure3(private val activity: NewLessonReportActivity, private val info: LessonReportInfo) : (SpanWithChildren) -> Unit {
    override fun invoke(span: SpanWithChildren) {
        // For example, a studentRewardCount of 0 still renders as a large "0" followed by "次".
        span.absoluteSize(activity.sp(30).toFloat(), { text(info.studentRewardCount.toString()) })
        span.text("次")
    }

}
