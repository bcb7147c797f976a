/*
 * Reads remainValue from a transaction-records result and returns it as an Int.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecordsData

internal object AccountRepositoryDoudouNumberCacheUpdateDataClosure1x1 : (HfsResult<TransactionRecordsData>) -> Int {
    override fun invoke(result: HfsResult<TransactionRecordsData>): Int {
        // Throws when data is null, since there is no fallback value.
        return result.data!!.remainValue
    }
}
