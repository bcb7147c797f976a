package com.allalix.hfs.fudao.mvp.models

import com.allalix.base.Pagination

/**
 * Pagination for the history lesson list
 */
abstract class HistoryLessonPagination<T>(limit: Int = 20) : Pagination<T>(limit) {
    var keyword: String? = null
    var sortOrder: String? = null
    /**
     * Defaults to zero when the lesson type is never set.
     */
    var lessonType: Int = 0
}
