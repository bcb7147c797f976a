package com.allalix.fudao.lessonplan.growth

import android.graphics.Typeface
import com.allalix.hfs.fudao.widget.span.SpanWithChildren

internal class StudyAimFragmentInitViewClosure7(private val fragment: StudyAimFragment) : (SpanWithChildren) -> Unit {
    override fun invoke(spanWithChildren: SpanWithChildren) {
        // Renders the gap as goal score minus current ability; with 90 and 72 the bold part reads
        // 18分, and a met goal gives zero or a negative number.
        spanWithChildren.addChild(fragment.smallColor2) { child -> child.text("离目标还有") }
        spanWithChildren.style(Typeface.BOLD) { child ->
            child.addChild(fragment.bigColor2) { innerChild ->
                innerChild.text("${fragment.studyPlan.subjectGoalsScore - fragment.studyPlan.subjectAbility}分")
            }
        }
    }
}
