/*
 * Declares three submissions: an ImageExplainTime, an OptionsAnswer and a RateResult. Each is sent
 * with its picId and answered by a Flowable of HfsResult carrying an untyped Any payload.
 */
package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ImageExplainTime
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OptionsAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RateResult

import io.reactivex.Flowable

/**
 * Submits in-session results, each keyed by picId.
 */
interface SessionResourceDataSource {

    fun submitImageExplainTime(picId: String, imageExplainTime: ImageExplainTime): Flowable<HfsResult<Any>>

    fun submitStudentAnswer(picId: String, optionsAnswer: OptionsAnswer): Flowable<HfsResult<Any>>

    fun submitRateResult(picId: String, rateResult: RateResult): Flowable<HfsResult<Any>>

}
