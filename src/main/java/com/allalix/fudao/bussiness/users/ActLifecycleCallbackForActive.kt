/*
 * Sends a heartbeat each time the app comes to the foreground, but only while a user is logged in
 * and at most once per 150 seconds of elapsed realtime. The user service and cache are resolved
 * from kodein on first use.
 */
package com.allalix.fudao.bussiness.users

import android.os.SystemClock
import com.github.salomonbrys.kodein.instance
import com.allalix.base.uiSubscribeBy
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HiParam
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.repositories.UserDataSource
import com.allalix.hfs.fudao.lifecycle.AppLifecycleCallback

/**
 * 检测用户在前台的状态，属于心跳的一种
 */
class ActLifecycleCallbackForActive : AppLifecycleCallback {


    /**
     * Starting at -1, the first check compares uptime plus 1 ms with 150000 ms. So the first
     * foreground only sends if the device has been up longer than 150 s.
     */
    private var lastActiveTime: Long = -1

    private val usersService by lazy { kodein.instance<UserDataSource>() }

    private val userInfoCache by lazy { kodein.instance<UserInfoCache>() }

    override fun onForeground() {
        super.onForeground()

        // at most one heartbeat every 2.5 minutes
        if (userInfoCache.isLoggedIn &&
                ((SystemClock.elapsedRealtime() - lastActiveTime) > (150 * 1000))) {
            usersService.sendHi(HiParam("1.0"))
                    .uiSubscribeBy()
            // The timestamp is set as soon as the request is issued, not when it succeeds, so a
            // failed heartbeat still blocks the next one for 150 s.
            lastActiveTime = SystemClock.elapsedRealtime()
        }
    }

    override fun onBackground() {
        super.onBackground()
    }
}
