/*
 * Updates a session picture's info. All three methods PATCH the same {picId}/picture-info path and
 * differ only in the body they send: an explain time, an options answer or a rate result.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ImageExplainTime
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OptionsAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RateResult
import com.allalix.network.BaseUrl

import io.reactivex.Flowable

import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

@BaseUrl("https://api.example/v1/session-resource/")
interface SessionResourceService {
    @PATCH("{picId}/picture-info")
    fun updateImageExplainTime(@Path("picId") picId: String,
                               @Body time: ImageExplainTime): Flowable<HfsResult<Any>>

    @PATCH("{picId}/picture-info")
    fun updateOptionsAnswer(@Path("picId") picId: String,
                            @Body answer: OptionsAnswer): Flowable<HfsResult<Any>>

    @PATCH("{picId}/picture-info")
    fun updateRateResult(@Path("picId") picId: String,
                         @Body rateResult: RateResult): Flowable<HfsResult<Any>>
}
