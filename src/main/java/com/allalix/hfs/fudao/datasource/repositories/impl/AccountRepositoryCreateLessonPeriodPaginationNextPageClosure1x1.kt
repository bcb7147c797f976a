/*
 * Converts a Retrofit response into an HfsResult of period records. It stamps each record with the
 * server time read from the response's timestamp header, then rebuilds the result from the body.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRecordsData

import io.reactivex.functions.Function

import retrofit2.Response

internal object AccountRepositoryCreateLessonPeriodPaginationNextPageClosure1x1 :
    Function<Response<HfsResult<PeriodRecordsData>>, HfsResult<PeriodRecordsData>> {
    override fun apply(t: Response<HfsResult<PeriodRecordsData>>): HfsResult<PeriodRecordsData> {
        return convertResponse(t)
    }

    fun convertResponse(response: Response<HfsResult<PeriodRecordsData>>): HfsResult<PeriodRecordsData> {
        // Records are stamped only when the response is successful and its body, data and records
        // are all non-null.
        if (response.isSuccessful) {
            response.body()?.let { res ->
                res.data?.let {
                    // Each record gets the header parsed as Long. A missing header gives 0, while
                    // a non-numeric value throws NumberFormatException.
                    it.records?.forEach { record ->
                        record.serviceMills = response.headers().get("timestamp")?.toLong() ?: 0
                    }
                }
            }
        }
        val result = response.body()
        // A failed or empty response has a null body here, so the result falls back to code -1, an
        // empty msg and null data.
        return HfsResult(result?.code ?: -1, result?.msg ?: "", result?.data)
    }
}
