/*
 * Maps a transaction-records HfsResult to its remainValue as a Kotlin one-argument function
 * object.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecordsData

internal object AccountRepositoryTuitionBalanceCacheUpdateDataClosure1x1 : Function1<HfsResult<TransactionRecordsData>, Int> {
    override fun invoke(it: HfsResult<TransactionRecordsData>): Int {
        // Throws NullPointerException when the result holds no data.
        return it.data!!.remainValue
    }
}
