/*
 * Declares ad retrieval by AdType and the upload of ad statistics as a map of string keys to
 * integer values, both returning HfsResult streams.
 */
package com.allalix.hfs.fudao.datasource.repositories

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AdData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AdType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import io.reactivex.Flowable

interface AdDataSource {

    fun fetchAds(adType: AdType): Flowable<HfsResult<List<AdData>>>

    fun submitAdStatistics(map: Map<String, Int>):Flowable<HfsResult<Any>>
}
