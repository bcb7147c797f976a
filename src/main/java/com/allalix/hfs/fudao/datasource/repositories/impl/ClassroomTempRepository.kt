/*
 * Implements the classroom data source by forwarding both calls to the injected service and
 * returning its Flowable streams.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.onSuccess
import com.allalix.hfs.fudao.datasource.channel.api_v1.ClassroomTempService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TCPGateInfo
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.ClassroomTempDataSource

import io.reactivex.Flowable

/**
 * The service defaults to the Kodein-bound instance, but a caller may pass its own.
 */
class ClassroomTempRepository(val service: ClassroomTempService = kodein.instance()) : ClassroomTempDataSource {
    /**
     * Returns the gateway list stream unchanged, with no mapping here.
     */
    override fun fetchTcpGates(): Flowable<HfsResult<List<TCPGateInfo>>> =
            service.getGatewayList()

    /**
     * The onSuccess mapper swaps a null data field for a bare Any() object and leaves non-null
     * data as it is.
     */
    override fun finishClass(lessonKey: String): Flowable<HfsResult<Any>> =
            service.finishClass(lessonKey).onSuccess(
                    post = false,
                    // make sure the result carries a non-null payload
                    mapper = {it.data = it.data ?: Any()}
            )
}
