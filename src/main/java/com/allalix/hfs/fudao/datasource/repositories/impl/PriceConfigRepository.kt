/*
 * Serves price configurations and discount plans from PriceConfigService as Flowables of
 * HfsResult, each passed through onSuccess with an empty handler. The discount path first turns
 * the raw Retrofit Response into an HfsResult.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.PriceConfigService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DiscountPlanContainer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OriginalPriceConfig
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.onSuccess
import com.allalix.hfs.fudao.datasource.repositories.PriceConfigDataSource
import io.reactivex.Flowable
import retrofit2.Response

/**
 * Callers may pass their own service; otherwise it is resolved from kodein.
 */
class PriceConfigRepository(private val priceConfigService: PriceConfigService = kodein.instance()
) : PriceConfigDataSource {

    override fun getOriginalPriceConfigs(): Flowable<HfsResult<List<OriginalPriceConfig>>> {
        return priceConfigService.getPriceConfigs()
                .onSuccess {}
    }

    override fun getDiscountDetail(planId: String): Flowable<HfsResult<DiscountPlanContainer>> {
        // The discount call yields a Retrofit Response rather than an HfsResult, so map unwraps it
        // before onSuccess.
        return priceConfigService.getDiscountPlan(planId)
                .map {
                    extractResult(it)
                }
                .onSuccess {}
    }


    /**
     * Copies the server's "timestamp" header into the plan data of a successful
     * response and rebuilds the result with defaults for a missing body.
     */
    private fun extractResult(response: Response<HfsResult<DiscountPlanContainer>>): HfsResult<DiscountPlanContainer> {

        if (response.isSuccessful) {

            response.body()?.data?.apply {
                // A missing header gives 0L, and a non-numeric one makes toLong throw inside map,
                // so the Flowable errors.
                serviceMills = response.headers().get("timestamp")?.toLong() ?: 0L
            }
        }

        // A null body, as on a failed response, becomes HfsResult(-1, "", null).
        return response.body().let {
            HfsResult(
                    it?.code ?: -1,
                    it?.msg ?: "",
                    it?.data
            )
        }
    }
}
