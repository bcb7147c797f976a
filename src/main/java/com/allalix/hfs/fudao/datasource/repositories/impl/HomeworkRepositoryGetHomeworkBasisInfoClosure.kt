/*
 * Mutates the passed result in place and returns nothing, so callers read non-null data
 * afterwards; data that is already present is left unchanged.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkBasisInfo

/**
 * Replaces missing data with an empty [HomeworkBasisInfo].
 */
internal object HomeworkRepositoryGetHomeworkBasisInfoClosure : (HfsResult<HomeworkBasisInfo>) -> Unit {

    override fun invoke(result: HfsResult<HomeworkBasisInfo>) {
        result.data = result.data ?: HomeworkBasisInfo()
    }
}
