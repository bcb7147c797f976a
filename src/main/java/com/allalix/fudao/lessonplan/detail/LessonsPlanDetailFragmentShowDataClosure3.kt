/*
 * Stateless single instance that maps each Present to its name, for building text lists.
 */
package com.allalix.fudao.lessonplan.detail

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.Present

internal object LessonsPlanDetailFragmentShowDataClosure3 : (Present) -> String {
    override fun invoke(present: Present): String {
        return present.name
    }
}
