package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomePageHomework
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StageEvaluation
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.SubjectEnum
import io.reactivex.Flowable

/**
 * Mixes a pager for stage evaluations with stream calls for subjects and homework.
 */
interface EvaluationDataSource {
    /**
     * Returns a pager for one subject, not a stream, so paging state is kept inside the returned
     * object.
     */
    fun queryStageEvaluations(subject: SubjectEnum): Pagination<StageEvaluation>

    /**
     * 获取科目
     */
    fun getSubjects(): Flowable<HfsResult<List<SubjectEnum>>>

    /**
     * The start is passed as a plain Int; the page size is the service's default.
     */
    fun getHomePageHomework(
        start: Int
    ): Flowable<HfsResult<HomePageHomework>>
}
