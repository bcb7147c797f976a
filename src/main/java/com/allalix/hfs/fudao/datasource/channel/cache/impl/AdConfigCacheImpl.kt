/*
 * Stores ad data as JSON strings in a YxSP store, serializing with Gson on write and parsing on
 * read. Each ad type has its own key, all counters share one JSON map, and dialog clicks are
 * timestamps keyed by nickname and ad id. Reads fall back to an empty result when the stored text
 * is absent or fails to parse.
 */
package com.allalix.hfs.fudao.datasource.channel.cache.impl

import android.support.v4.util.ArrayMap
import android.text.format.DateUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AdData
import com.allalix.hfs.fudao.datasource.channel.cache.AdConfigCache
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.yxsp.YxSP
import timber.log.Timber

class AdConfigCacheImpl(private val yxSP: YxSP, private val userInfoCache: UserInfoCache) : AdConfigCache {

    private val gson = Gson()

    companion object {
        private const val adConfigKeyPrefix = "ad_config_info_key_"

        private const val adStatisticKey = "ad_statistic_key"

        private const val adDialogClickKeyPrefix = "ad_main_dialog_click_"
    }


    /**
     * The reified T with an anonymous TypeToken keeps generic arguments such as List<AdData> for
     * Gson. A parse error is logged and returned as null.
     */
    private inline fun <reified T : Any> getBeanFromJson(s: String): T? {
        return try {
            gson.fromJson<T>(s, object : TypeToken<T>() {}.type)
        } catch (exception: Exception) {
            Timber.e(exception)
            null
        }
    }


    override fun saveAdConfig(datas: List<AdData>, type: Int) {
        yxSP.putString2(adConfigKeyPrefix + type, gson.toJson(datas))
    }

    override fun getAdConfig(type: Int): List<AdData> {
        val data: List<AdData>? = getBeanFromJson(yxSP.getString(adConfigKeyPrefix + type, ""))
        return data ?: emptyList()
    }

    /**
     * Rewrites the whole counter map on each call. For example, stored {"a":2} with id "a" writes
     * {"a":3}, and an id not yet stored starts at 1.
     */
    override fun saveAdStatistic(id: String) {
        val stats: ArrayMap<String, Int>? = getBeanFromJson(yxSP.getString(adStatisticKey, ""))
        val currentStats = stats ?: ArrayMap()
        if (currentStats.containsKey(id)) {
            currentStats[id] = currentStats[id]!! + 1
        } else {
            currentStats[id] = 1
        }
        yxSP.putString2(adStatisticKey, gson.toJson(currentStats))
    }

    override fun getAdStatistic(): ArrayMap<String, Int> {
        val data: ArrayMap<String, Int>? = getBeanFromJson(yxSP.getString(adStatisticKey, ""))
        return data ?: ArrayMap()
    }

    override fun clearAdStatistic() {
        yxSP.remove2(adStatisticKey)
    }

    override fun markAdDialogClicked(id: String) {
        yxSP.putLong2("$adDialogClickKeyPrefix${userInfoCache.nickname}_$id", System.currentTimeMillis())
    }

    /**
     * A missing key reads as 0, which is not today, so the dialog shows. After markAdDialogClicked
     * it returns false until the local date changes. The nickname in the key keeps separate
     * records for each user name.
     */
    override fun shouldShowAdDialog(id: String): Boolean {
        val lastClickedAt = yxSP.getLong("$adDialogClickKeyPrefix${userInfoCache.nickname}_$id", 0)
        return !DateUtils.isToday(lastClickedAt)
    }
}
