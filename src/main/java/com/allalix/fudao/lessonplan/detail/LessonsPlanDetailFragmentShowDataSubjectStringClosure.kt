/*
 * Stateless single instance that turns each SubjectEnum into its display text for subject strings.
 */
package com.allalix.fudao.lessonplan.detail

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.SubjectEnum

internal object LessonsPlanDetailFragmentShowDataSubjectStringClosure : (SubjectEnum) -> String {
    override fun invoke(subject: SubjectEnum): String {
        return subject.text
    }
}
