/*
 * Maps a period-records result to its list of TransactionRecord items as an RxJava Function. Apply
 * only delegates to extractRecords.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRecordsData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TransactionRecord

import io.reactivex.functions.Function

internal object AccountRepositoryCreateLessonPeriodPaginationNextPageClosure1x2 :
    Function<HfsResult<PeriodRecordsData>, List<TransactionRecord>> {
    override fun apply(t: HfsResult<PeriodRecordsData>): List<TransactionRecord> {
        return extractRecords(t)
    }

    fun extractRecords(result: HfsResult<PeriodRecordsData>): List<TransactionRecord> {
        // Null data or null records both give an empty list, so a missing page yields no items
        // instead of throwing.
        return result.data?.records ?: emptyList()
    }
}
