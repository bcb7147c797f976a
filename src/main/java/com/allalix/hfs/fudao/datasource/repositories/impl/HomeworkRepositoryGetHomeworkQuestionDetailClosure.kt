/*
 * Mutates the passed list result in place as a side effect; a present list, even an empty one, is
 * kept, so only a null list gets replaced.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail

/**
 * Replaces missing data with an empty list.
 */
internal object HomeworkRepositoryGetHomeworkQuestionDetailClosure : (HfsResult<List<HomeworkQuestionDetail>>) -> Unit {

    override fun invoke(result: HfsResult<List<HomeworkQuestionDetail>>) {
        result.data = result.data ?: listOf()
    }
}
