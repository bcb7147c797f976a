/*
 * Declares one Retrofit call that posts a KefuOrder to an external host. It signs the call with a
 * sig query parameter and an Authorization header. Its reply is a bare KeFuResult with no
 * HfsResult wrapper.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KeFuResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KefuOrder
import com.allalix.network.BaseUrl
import io.reactivex.Flowable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

@BaseUrl("https://apis.7moor.com/")
interface KeFuService {

    @POST("v20170704/business/handleBusiness/YOUR_ACCOUNT_ID")
    fun submitKefuOrder(@Query("sig") sig: String, @Header("Authorization") Authorization: String, @Body order: KefuOrder): Flowable<KeFuResult>
}
