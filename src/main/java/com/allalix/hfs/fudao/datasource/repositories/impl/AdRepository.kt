/*
 * Fetches ad lists and posts ad click statistics through AdService, with both dependencies taken
 * from the kodein container by default, and stores each fetched list in AdConfigCache under the ad
 * type's value.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.AdService
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AdClientType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AdData
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AdType
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.cache.AdConfigCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.onSuccess
import com.allalix.hfs.fudao.datasource.repositories.AdDataSource
import io.reactivex.Flowable

/**
 * 广告模块数据仓库
 */
class AdRepository(
        private val adService: AdService = kodein.instance(),
        private val adConfigCache: AdConfigCache = kodein.instance()) : AdDataSource {

    override fun fetchAds(type: AdType): Flowable<HfsResult<List<AdData>>> {
        return adService.getAdList(type.value, AdClientType.APP_STUDENT_FD.value, 1).onSuccess(false) {
            // Null data becomes an empty list first, so the !! on the next line cannot throw and
            // later readers of it.data get a list.
            it.data = it.data ?: emptyList()
            adConfigCache.saveAdConfig(it.data!!, type.value)
        }
    }

    override fun submitAdStatistics(map: Map<String, Int>): Flowable<HfsResult<Any>> {
        // Null data is swapped for a bare Any(), so the result's data is non-null after this
        // block.
        return adService.postAdClickRate(map).onSuccess(false) { it.data = it.data ?: Any() }
    }
}
