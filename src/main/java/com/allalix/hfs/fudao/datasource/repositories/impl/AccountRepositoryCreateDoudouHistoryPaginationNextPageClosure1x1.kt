/*
 * Maps a transaction-records result to its list of TransactionRecord items as an RxJava Function,
 * usable in a map step. Apply only delegates to extractRecords.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecord
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecordsData

import io.reactivex.functions.Function

internal object AccountRepositoryCreateDoudouHistoryPaginationNextPageClosure1x1 : Function<HfsResult<TransactionRecordsData>, List<TransactionRecord>> {
    override fun apply(t: HfsResult<TransactionRecordsData>): List<TransactionRecord> {
        return extractRecords(t)
    }

    fun extractRecords(result: HfsResult<TransactionRecordsData>): List<TransactionRecord> {
        // Null data or null records both give an empty list, so a missing page yields no items
        // instead of throwing.
        return result.data?.records ?: emptyList()
    }
}
