/*
 * A stateless singleton callback that records one fixed analytics event through EventCollector
 * each time it is invoked.
 */
package com.allalix.fudao.lesson.curriculum.teacher

import com.allalix.fudao.log.EventCollector

object TeacherCurriculumFragmentOnActivityCreatedClosure7 : () -> Unit {
    override fun invoke() {
        EventCollector.recordEvent("course_wdkb_Bsyy")
    }
}
