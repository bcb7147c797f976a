/*
 * Submits a customer-service order by handing each call straight to KeFuService, which comes from
 * Kodein unless the caller passes one in.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.KeFuService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KeFuResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KefuOrder
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.KeFuDataSource
import io.reactivex.Flowable

class KeFuRespository(private val keFuService: KeFuService = kodein().instance()):KeFuDataSource{
    /**
     * Adds no checks or mapping. The caller gets the service's Flowable unchanged, including its
     * errors.
     */
    override fun submitKefuOrder(sig: String, auth: String, orderDetail: KefuOrder): Flowable<KeFuResult> {
        return keFuService.submitKefuOrder(sig, auth,orderDetail)
    }
}
