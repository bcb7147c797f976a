/*
 * Serves evaluation data by calling an EvaluationService, which defaults to the kodein instance,
 * and reshaping its replies. Subject lists and stage evaluations get empty lists in place of
 * missing data. Stage evaluations come page by page through a Pagination object, while homepage
 * homework is fetched by a start value.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.instance
import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api_v1.EvaluationService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HomePageHomework
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.StageEvaluation
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.SubjectEnum
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.filterLoadMore
import com.allalix.hfs.fudao.datasource.onSuccess
import com.allalix.hfs.fudao.datasource.repositories.EvaluationDataSource
import io.reactivex.Flowable

class EvaluationRepository(private val evaluationService: EvaluationService = kodein.instance()) : EvaluationDataSource {

    override fun getSubjects(): Flowable<HfsResult<List<SubjectEnum>>> {
        return evaluationService.getSubjects().onSuccess(false) {
            // A null data field becomes an empty list, so subscribers can read it without a null
            // check.
            it.data = it.data ?: emptyList()
        }
    }

    /**
     * 获取阶段学习
     */
    override fun queryStageEvaluations(subjectEnum: SubjectEnum): Pagination<StageEvaluation> {
        // Passes 20 to the Pagination constructor; each page is then loaded by nextPage below.
        return object : Pagination<StageEvaluation>(20) {
            override fun nextPage(offset: Int, limit: Int): Flowable<List<StageEvaluation>> {
                // The subject is sent by its id, together with the offset and limit handed to this
                // page.
                return evaluationService.getStageEvaluationList(subjectEnum.id, offset, limit)
                        .filterLoadMore()
                        .map { it.data?.list ?: emptyList() }
            }
        }
    }

    override fun getHomePageHomework(start: Int): Flowable<HfsResult<HomePageHomework>> {
        // The start value goes to getHomeworkExercise unchanged, and the block given to onSuccess
        // leaves the result as it is.
        return evaluationService.getHomeworkExercise(start).onSuccess {  }
    }

}
