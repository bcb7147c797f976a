package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult

internal object LessonRepositoryDeleteLessonClosure : (HfsResult<Any>) -> Unit {
    override fun invoke(p1: HfsResult<Any>) {
        // Replaces a null data with a placeholder object in place, so later steps never see null
        // data.
        p1.data = p1.data ?: Object()
    }
}
