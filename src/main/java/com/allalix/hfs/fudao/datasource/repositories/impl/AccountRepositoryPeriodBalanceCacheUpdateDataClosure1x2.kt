/*
 * Maps a period-records HfsResult to its remainValue as a Kotlin one-argument function object.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRecordsData

internal object AccountRepositoryPeriodBalanceCacheUpdateDataClosure1x2 : Function1<HfsResult<PeriodRecordsData>, Int> {
    override fun invoke(it: HfsResult<PeriodRecordsData>): Int {
        // Throws NullPointerException when the result carries no data.
        return it.data!!.remainValue
    }
}
