/*
 * Declares ending a lesson by its key and fetching the TCP gate list, each as a Flowable of
 * HfsResult.
 */
package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TCPGateInfo
import io.reactivex.Flowable

interface ClassroomTempDataSource {
    fun finishClass(lessonKey: String): Flowable<HfsResult<Any>>

    fun fetchTcpGates(): Flowable<HfsResult<List<TCPGateInfo>>>
}
