/*
 * Puts a default-constructed LessonDetail into a result whose data is null, in place, so readers
 * get non-null data.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonDetail

/**
 * 兜底课程详情
 */
internal object LessonRepositoryGetLessonDetailClosure : Function1<HfsResult<LessonDetail>, Unit> {
    override fun invoke(t: HfsResult<LessonDetail>) {
        t.data = t.data ?: LessonDetail()
    }
}
