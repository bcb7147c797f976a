package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.IMMessageRecord
import io.reactivex.functions.Function

internal object MessageRecordsExtractor:Function<HfsResult<List<IMMessageRecord>>,List<IMMessageRecord>?>{

    override fun apply(t: HfsResult<List<IMMessageRecord>>): List<IMMessageRecord>? {
        return extractRecords(t)
    }

    private fun extractRecords(result: HfsResult<List<IMMessageRecord>>):List<IMMessageRecord>? {
        // Only a successful result yields its data; missing data is passed on as an empty list.
        return if (result.success) {
            result.data ?: ArrayList()
        } else {
            // A failed call gives an empty list instead of an error, so subscribers cannot tell
            // failure from no records.
            ArrayList()
        }
    }
}
