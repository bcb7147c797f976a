/*
 * Declares one call that sends a KefuOrder together with the sig and auth strings and emits the
 * KeFuResult as a Flowable.
 */
package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KeFuResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.KefuOrder
import io.reactivex.Flowable

interface KeFuDataSource {
    fun submitKefuOrder(sig:String,auth:String,orderDetail:KefuOrder):Flowable<KeFuResult>
}
