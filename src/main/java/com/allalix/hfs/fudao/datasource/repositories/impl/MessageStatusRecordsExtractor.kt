package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.IMMessageRecord
import io.reactivex.functions.Function

internal object MessageStatusRecordsExtractor : Function<HfsResult<List<IMMessageRecord>>, List<IMMessageRecord>?> {

    override fun apply(t: HfsResult<List<IMMessageRecord>>): List<IMMessageRecord>? {
        return extractStatusRecords(t)
    }

    private fun extractStatusRecords(result: HfsResult<List<IMMessageRecord>>):List<IMMessageRecord>? {
        // Only a successful result yields its data; missing data is passed on as an empty list.
        return if (result.success) {
            result.data ?: ArrayList()
        } else {
            // Failure is turned into an empty list rather than an error signal.
            ArrayList()
        }
    }
}
