/*
 * Unwraps a Retrofit response of period records into an HfsResult for an RxJava map step, with
 * apply handing straight to convertResponse.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRecordsData
import io.reactivex.functions.Function
import retrofit2.Response

internal object AccountRepositoryTotalPeriodCacheUpdateDataClosure1x1 :
        Function<Response<HfsResult<PeriodRecordsData>>, HfsResult<PeriodRecordsData>> {
    override fun apply(o: Response<HfsResult<PeriodRecordsData>>): HfsResult<PeriodRecordsData> {
        return convertResponse(o)
    }

    // Stamps every record with the server time from the "timestamp" response header
    fun convertResponse(it: Response<HfsResult<PeriodRecordsData>>): HfsResult<PeriodRecordsData> {
        // Stamping happens only for 2xx responses; no header means 0, and a non-numeric value
        // makes toLong throw.
        if (it.isSuccessful) {
            it.body()?.data?.records?.also { records ->
                records.forEach { record ->
                    record.serviceMills = it.headers().get("timestamp")?.toLong() ?: 0L
                }
            }
        }
        // Also runs on failure: a null body gives code -1, an empty msg and null data.
        return HfsResult(code = it.body()?.code ?: -1,
                msg = it.body()?.msg ?: "",
                data = it.body()?.data)
    }
}
