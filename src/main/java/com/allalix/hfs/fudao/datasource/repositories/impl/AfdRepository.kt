/*
 * Fetches a session's course extension info through PlaybacksService, taken from the kodein
 * container by default, and passes the result through the shared onSuccess operator.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api.entities.CourseExtensionInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.PlaybacksService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.onSuccess
import com.allalix.hfs.fudao.datasource.repositories.AfdDataSource
import io.reactivex.Flowable

class AfdRepository(
        private val fdSessionService: PlaybacksService = kodein.instance())
    :AfdDataSource{

    override fun fetchCourseExtensionInfo(sessionId: String): Flowable<HfsResult<CourseExtensionInfo>> {
        // The sessionId is passed on unchanged, and onSuccess is called with its default arguments
        // and no block.
        return fdSessionService.getExtendInfo(sessionId).onSuccess()
    }
}
