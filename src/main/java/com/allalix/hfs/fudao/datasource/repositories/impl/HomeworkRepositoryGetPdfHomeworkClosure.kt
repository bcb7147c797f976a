/*
 * Mutates the passed result in place and returns nothing; a new empty detail is built for each
 * null, so no instance is shared between results.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkPdfDetail

/**
 * Replaces missing data with an empty [HomeworkPdfDetail].
 */
internal object HomeworkRepositoryGetPdfHomeworkClosure : (HfsResult<HomeworkPdfDetail>) -> Unit {

    override fun invoke(result: HfsResult<HomeworkPdfDetail>) {
        result.data = result.data ?: HomeworkPdfDetail()
    }
}
