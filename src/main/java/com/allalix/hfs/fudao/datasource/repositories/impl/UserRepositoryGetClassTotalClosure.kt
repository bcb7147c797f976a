/*
 * Turns a playback-list response into an HfsResult that carries only the total count, for use as
 * an RxJava map step.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackListData

import io.reactivex.functions.Function

internal object UserRepositoryGetClassTotalClosure :
        Function<HfsResult<PlaybackListData>, HfsResult<Int>> {

    override fun apply(t: HfsResult<PlaybackListData>): HfsResult<Int> {
        return mapToTotalCount(t)
    }

    /**
     * Copies code and msg unchanged. A successful result with total 12 gives 12, while a failed
     * result, or a successful one with null data, gives 0.
     */
    fun mapToTotalCount(it: HfsResult<PlaybackListData>): HfsResult<Int> {
        return if (it.success) {
            HfsResult(it.code, it.msg, it.data?.total ?: 0)
        } else {
            HfsResult(it.code, it.msg, 0)
        }
    }
}
