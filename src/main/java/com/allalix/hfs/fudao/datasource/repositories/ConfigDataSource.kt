/*
 * Declares client configuration and version queries. Most methods wrap their payload in HfsResult,
 * but checkVersion, fetchFudaoVersion and fetchTcpGateList emit the payload type directly, so
 * callers of those three cannot rely on an HfsResult status.
 */
package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.hfs.fudao.datasource.channel.api.entities.BpConfig
import com.allalix.hfs.fudao.datasource.channel.api.entities.CheckPageType
import com.allalix.hfs.fudao.datasource.channel.api.entities.FudaoVersion
import com.allalix.hfs.fudao.datasource.channel.api.entities.MsmFpServer
import com.allalix.hfs.fudao.datasource.channel.api.entities.VersionInfoResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ClassConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LessonResourceConfig
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TCPGateInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.VideoRoomToken
import io.reactivex.Flowable

interface ConfigDataSource {
    fun fetchMsmFpServer(clientId: String): Flowable<HfsResult<MsmFpServer>>

    /**
     * pageType sets which CheckPageType the version check is made for, alongside the channel,
     * version code and device identifiers.
     */
    fun checkVersion(checkVersionId: String, channel: String, appVersion: Int, sid: String, androidId: String,
                     pageType: CheckPageType): Flowable<VersionInfoResult>

    fun fetchBpConfig(): Flowable<HfsResult<BpConfig>>

    /**
     * Same result type as fetchMsmFpServer, with an added version argument.
     */
    fun fetchMsmFpServerWithVersion(clientId: String, version: String): Flowable<HfsResult<MsmFpServer>>

    fun fetchFudaoVersion(aarVersion: String): Flowable<FudaoVersion>

    fun fetchVideoRoomToken(lessonId: String, version: String): Flowable<HfsResult<VideoRoomToken>>

    fun fetchClassConfig(): Flowable<HfsResult<ClassConfig>>

    /**
     * ClassroomTempDataSource.fetchTcpGates returns the same list type wrapped in HfsResult.
     */
    fun fetchTcpGateList(): Flowable<List<TCPGateInfo>>

    fun fetchLessonResourceConfig(): Flowable<HfsResult<LessonResourceConfig>>
}
