/*
 * Adapts the IM service calls into Flowables of plain entities: each method forwards its arguments
 * unchanged to one service call and maps the wrapped result through a stateless extractor object.
 * The three list methods yield an empty list when the result fails or lacks data, while the two
 * user-info methods pass the data on as it stands.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.IMDataService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.IMMessageRecord
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.IMMessageStatusReq
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.IMSessionItem
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.IMUserInfo
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.IMDataSource
import io.reactivex.Flowable

/**
 * The service defaults to the instance bound in the kodein container, resolved when the repository
 * is built; callers can pass their own.
 */
class IMDataRepository(val imDataService: IMDataService = kodein().instance()) : IMDataSource {

    /**
     * Paging is left to the service: startTime, pageSize and order are forwarded as given.
     */
    override fun getMessageRecord(sessionId: String, startTime: Long, pageSize: Int, order: String): Flowable<List<IMMessageRecord>> =
            imDataService.getMessageRecordsByUsername(sessionId, startTime, pageSize, order)
                    .map(MessageRecordsExtractor)

    override fun getMessageStatus(req: IMMessageStatusReq): Flowable<List<IMMessageRecord>> =
            imDataService.getMessageRecords(req).map(MessageStatusRecordsExtractor)

    override fun getSessionList(startTime: Long, count: Int): Flowable<List<IMSessionItem>> =
            imDataService.getMessageContacts(startTime, count).map(SessionItemsExtractor)

    override fun getUserInfo(userName: String): Flowable<IMUserInfo> =
            imDataService.getStudentUserInfo(userName).map(UserInfoExtractor)

    override fun getTeacherUserInfo(userName: String): Flowable<IMUserInfo> =
            imDataService.getTeacherUserInfo(userName).map(TeacherUserInfoExtractor)

}
