/*
 * A span-building step that appends the yen sign as plain text to the given SpanWithChildren.
 */
package com.allalix.fudao.lessonplan.detail

import com.allalix.hfs.fudao.widget.span.SpanWithChildren

internal object NewLessonPlanDetailFragmentSetMoneyClosure2x1 : (SpanWithChildren) -> Unit {
    override fun invoke(text: SpanWithChildren) {
        text.text("¥")
    }

}
