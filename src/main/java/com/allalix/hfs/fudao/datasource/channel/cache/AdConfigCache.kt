/*
 * Declares storage for ad lists keyed by an integer type, per-id ad counters, and once-per-day
 * tracking of ad dialog clicks.
 */
package com.allalix.hfs.fudao.datasource.channel.cache

import android.support.v4.util.ArrayMap
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.AdData

interface AdConfigCache {
    fun saveAdConfig(datas: List<AdData>, type: Int)

    fun getAdConfig(type: Int): List<AdData>

    fun saveAdStatistic(id: String)

    fun getAdStatistic(): ArrayMap<String, Int>

    fun clearAdStatistic()

    fun markAdDialogClicked(id: String)

    fun shouldShowAdDialog(id: String): Boolean
}
