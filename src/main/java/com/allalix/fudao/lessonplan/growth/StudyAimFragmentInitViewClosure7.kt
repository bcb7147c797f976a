/*
 * Fills a span with a lead-in text in the small color, then the bold, big-colored gap between the
 * plan's goal score and current ability. For example, goal 90 and ability 72 give "18分".
 */
package com.allalix.fudao.lessonplan.growth

import android.graphics.Typeface
import com.allalix.hfs.fudao.widget.span.SpanWithChildren

internal class StudyAimFragmentInitViewClosure7(private val fragment: StudyAimFragment) : (SpanWithChildren) -> Unit {
    override fun invoke(spanWithChildren: SpanWithChildren) {
        spanWithChildren.foregroundColor(fragment.smallColor) { text("离目标还有") }
        spanWithChildren.style(Typeface.BOLD) {
            foregroundColor(fragment.bigColor) {
                text("${fragment.studyPlan.subjectGoalsScore - fragment.studyPlan.subjectAbility}分")
            }
        }
    }
}
