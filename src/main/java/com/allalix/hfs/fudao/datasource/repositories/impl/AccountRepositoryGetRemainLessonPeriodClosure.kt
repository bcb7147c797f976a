/*
 * Turns a Retrofit response of period records into a plain HfsResult for an RxJava map step; apply
 * only forwards to convertResponse.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PeriodRecordsData
import io.reactivex.functions.Function
import retrofit2.Response

internal object AccountRepositoryGetRemainLessonPeriodClosure :
        Function<Response<HfsResult<PeriodRecordsData>>, HfsResult<PeriodRecordsData>> {
    override fun apply(o: Response<HfsResult<PeriodRecordsData>>): HfsResult<PeriodRecordsData> {
        return convertResponse(o)
    }

    // Stamps every record with the server time from the "timestamp" response header
    fun convertResponse(it: Response<HfsResult<PeriodRecordsData>>): HfsResult<PeriodRecordsData> {
        // Only 2xx responses get stamped; a missing header gives 0, and a non-numeric one makes
        // toLong throw.
        if (it.isSuccessful) {
            it.body()?.data?.records?.also { records ->
                records.forEach { record ->
                    record.serviceMills = it.headers().get("timestamp")?.toLong() ?: 0L
                }
            }
        }
        // Built for failed responses too: with no body, code is -1, msg is empty and data is null.
        return HfsResult(code = it.body()?.code ?: -1,
                msg = it.body()?.msg ?: "",
                data = it.body()?.data)
    }
}
