/*
 * Replaces null data on a report-post result with a placeholder object.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult

internal object LessonRepositoryPostQALessonReportClosure : (HfsResult<Any>) -> Unit {
    override fun invoke(it: HfsResult<Any>) {
        // Existing data is left unchanged.
        it.data = it.data ?: Any()
    }
}
