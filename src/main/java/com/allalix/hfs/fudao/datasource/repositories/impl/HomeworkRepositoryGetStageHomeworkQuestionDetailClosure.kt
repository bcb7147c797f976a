/*
 * Fills a null list on the passed result in place with a fresh empty read-only list; non-null
 * data, including an empty list, stays untouched.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomeworkQuestionDetail

/**
 * Replaces missing data with an empty list.
 */
internal object HomeworkRepositoryGetStageHomeworkQuestionDetailClosure : (HfsResult<List<HomeworkQuestionDetail>>) -> Unit {

    override fun invoke(result: HfsResult<List<HomeworkQuestionDetail>>) {
        result.data = result.data ?: listOf()
    }
}
