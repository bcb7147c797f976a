/*
 * When the app comes to the foreground, this sends the ad statistics held in AdConfigCache to
 * AdDataSource. It does so only if the user has a grade or sex set and there is something to send,
 * and it clears the cache from a callback given to subscribeUi. All three dependencies come from
 * kodein on first use.
 */
package com.allalix.fudao.bussiness.ad

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.cache.AdConfigCache
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.AdDataSource
import com.allalix.hfs.fudao.datasource.subscribeUi
import com.allalix.hfs.fudao.lifecycle.AppLifecycleCallback
import timber.log.Timber

class ActLifecycleCallbackForAd : AppLifecycleCallback {
    /**
     * Lazy, so kodein is first asked for these when a callback runs, not when the object is built.
     */
    private val adDataSource: AdDataSource by lazy { kodein.instance<AdDataSource>() }
    private val adCache: AdConfigCache by lazy { kodein.instance<AdConfigCache>() }
    private val userInfoCache: UserInfoCache by lazy { kodein.instance<UserInfoCache>() }

    override fun onForeground() {
        super.onForeground()
        // Either flag alone is enough to allow the upload.
        if (userInfoCache.isGradeSet() || userInfoCache.isSexSet()) {
            val adStatistic = adCache.getAdStatistic()
            // An empty result skips the network call entirely.
            if (adStatistic.isNotEmpty()) {
                Timber.d("----广告统计---${adStatistic}")
                // The cache is cleared in the second lambda given to subscribeUi, not in the
                // first, which does nothing.
                adDataSource.submitAdStatistics(adStatistic).subscribeUi({ }) {
                    adCache.clearAdStatistic()
                }
            }
        }
    }

    override fun onBackground() {
        super.onBackground()
    }
}
