/*
 * Supplies pages of history lessons to the Pagination base class: nextPage asks the repository's
 * lessonsService for one slice of the given type, passes it through filterLoadMore, and maps each
 * response to its lesson list while storing the reported total in totalCount.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.base.Pagination
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HistoryLessonItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonType
import com.allalix.hfs.fudao.datasource.filterLoadMore
import io.reactivex.Flowable

/**
 * 历史课列表分页
 */
class LessonRepositoryCreateHistoryLessonPaginationClosure2 internal constructor(
        //课程仓库，提供历史课获取
        private val repository: LessonRepository,
        //历史课的课程类型
        private val type: LessonType?) :
        Pagination<HistoryLessonItem>() {

    override fun nextPage(offset: Int, limit: Int): Flowable<List<HistoryLessonItem>> {
        return repository.lessonsService
                .getHistoricalLessons(type, offset, limit)
                .filterLoadMore()
                .map {
                    //记录结果总数
                    totalCount = it.data?.total ?: 0
                    // Missing data or lessons gives an empty page, and a missing total sets
                    // totalCount to 0.
                    it.data?.lessons ?: emptyList()
                }
    }
}
