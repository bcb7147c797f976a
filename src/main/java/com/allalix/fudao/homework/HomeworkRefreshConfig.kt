/*
 * Keeps two boolean flags in YxSP: a global list-refresh flag that defaults to false, and a
 * rough-book guide flag stored per user.
 */
package com.allalix.fudao.homework

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.yxsp.YxSP

object HomeworkRefreshConfig {

    private const val refreshKey = "isHomeworkListNeedRefresh"
    private const val roughBookGuideKey = "isRoughBookGuideNeedShow"

    private val yxSp: YxSP = kodein.instance()
    private val userInfoCache: UserInfoCache = kodein.instance()

    fun setHomeworkListNeedRefresh(value: Boolean) {
        yxSp.putBoolean2(refreshKey, value)
    }

    fun isHomeworkListNeedRefresh(): Boolean {
        return yxSp.getBoolean(refreshKey, false)
    }

    fun setRoughBookGuideNeedShow(value: Boolean) {
        // The key appends the cached user email, so each account keeps its own guide flag.
        yxSp.putBoolean2(roughBookGuideKey + userInfoCache.email, value)
    }

    fun isRoughBookGuideNeedShow(): Boolean {
        // Defaults to true, so the guide shows until false is stored for this email.
        return yxSp.getBoolean(roughBookGuideKey + userInfoCache.email, true)
    }
}
