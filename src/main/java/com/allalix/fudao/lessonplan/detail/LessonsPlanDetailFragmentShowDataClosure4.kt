/*
 * Stateless single instance that maps each ClassService to its name when service text is built.
 */
package com.allalix.fudao.lessonplan.detail

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassService

internal object LessonsPlanDetailFragmentShowDataClosure4 : (ClassService) -> String {
    override fun invoke(service: ClassService): String {
        return service.name
    }
}
