/*
 * Declares two price reads: the list of original price configs, and the discount plans for one
 * config id in a DiscountPlanContainer. Both are wrapped in HfsResult.
 */
package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.DiscountPlanContainer
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.OriginalPriceConfig

import io.reactivex.Flowable

interface PriceConfigDataSource {

    fun getOriginalPriceConfigs(): Flowable<HfsResult<List<OriginalPriceConfig>>>

    fun getDiscountDetail(configId: String): Flowable<HfsResult<DiscountPlanContainer>>

}
