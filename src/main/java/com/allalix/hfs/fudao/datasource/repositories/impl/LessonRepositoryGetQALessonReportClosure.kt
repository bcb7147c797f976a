/*
 * Turns a successful answer-report result that has no data into a failure result with
 * DATA_EMPTY_CODE. Every other result passes through unchanged.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ErrorCodes
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QALessonReportParam
import io.reactivex.functions.Function

/**
 * 检查答疑报告是否存在
 */
internal object LessonRepositoryGetQALessonReportClosure : Function<HfsResult<QALessonReportParam>, HfsResult<QALessonReportParam>> {
    override fun apply(t: HfsResult<QALessonReportParam>): HfsResult<QALessonReportParam> = if (t.success && t.data == null)
        /**
         * A new HfsResult is built and t is left as it is. Its data is still null.
         */
        HfsResult(ErrorCodes.DATA_EMPTY_CODE, "答疑报告不存在", t.data)
    else
        t

}
