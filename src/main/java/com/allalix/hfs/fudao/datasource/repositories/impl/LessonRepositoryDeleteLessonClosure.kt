/*
 * Gives a delete result a plain Object as data when data is null, and keeps existing data
 * unchanged.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult

internal object LessonRepositoryDeleteLessonClosure : (HfsResult<Any>) -> Unit {
    override fun invoke(result: HfsResult<Any>) {
        result.data = result.data ?: Object()
    }
}
