/*
 * Records one fixed analytics event through EventCollector on each invocation, with no other
 * effect.
 */
package com.allalix.fudao.lesson.curriculum.student

import com.allalix.fudao.log.EventCollector

object CurriculumFragmentOnActivityCreatedClosure7 : () -> Unit {
    override fun invoke() {
        EventCollector.recordEvent("course_wdkb_Bsyy")
    }
}
