/*
 * Sends a student's option answer, a rating result and an image explanation time for one picture
 * id to the remote session resource service, and hands back each reply as a Flowable of HfsResult.
 * All three methods chain the service call through onSuccess and, in its block, fill a null data
 * field with a placeholder.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.onSuccess
import com.allalix.hfs.fudao.datasource.channel.api_v1.SessionResourceService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ImageExplainTime
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OptionsAnswer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.RateResult
import com.allalix.hfs.fudao.datasource.repositories.SessionResourceDataSource

import io.reactivex.Flowable

class SessionResourceRepository(private val sessionResourceService: SessionResourceService) : SessionResourceDataSource {

    override fun submitStudentAnswer(picId: String, optionsAnswer: OptionsAnswer): Flowable<HfsResult<Any>> {
        return sessionResourceService.updateOptionsAnswer(picId, optionsAnswer).onSuccess(false) {
            // Swapping a null data field for a new empty Any lets callers read data without a null
            // check, though it then carries no content.
            it.data = it.data ?: Any()
        }
    }

    override fun submitRateResult(picId: String, rateResult: RateResult): Flowable<HfsResult<Any>> {
        return sessionResourceService.updateRateResult(picId, rateResult).onSuccess(false) {
            // Same null-data fallback as in submitStudentAnswer.
            it.data = it.data ?: Any()
        }
    }

    override fun submitImageExplainTime(picId: String, imageTime: ImageExplainTime): Flowable<HfsResult<Any>> {
        return sessionResourceService.updateImageExplainTime(picId, imageTime).onSuccess(false) {
            // Same null-data fallback as in the other two submit methods.
            it.data = it.data ?: Any()
        }
    }

}
