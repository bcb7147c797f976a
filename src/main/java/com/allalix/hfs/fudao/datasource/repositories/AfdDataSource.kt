/*
 * Declares a single lookup that fetches CourseExtensionInfo for a session id as a Flowable of
 * HfsResult.
 */
package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.hfs.fudao.datasource.channel.api.entities.CourseExtensionInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import io.reactivex.Flowable

interface AfdDataSource {
    fun fetchCourseExtensionInfo(sessionId: String): Flowable<HfsResult<CourseExtensionInfo>>
}
