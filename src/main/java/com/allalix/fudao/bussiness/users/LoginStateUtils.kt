/*
 * Clears per-user state on logout: cookies, crash-report identity, user and account caches, and
 * the caches or selection of module services. Those services are looked up through ARouter once,
 * when the object is first initialised. If a lookup returned null, that service's step is skipped
 * on every logout.
 */
package com.allalix.fudao.bussiness.users

import com.alibaba.android.arouter.launcher.ARouter
import com.github.salomonbrys.kodein.instance
import com.tencent.bugly.crashreport.CrashReport
import com.allalix.fudao.api.fudao.FudaoApi
import com.allalix.fudao.api.message.MessageApi
import com.allalix.fudao.api.resource.ResourceApi
import com.allalix.hfs.fudao.datasource.channel.cache.UserCache
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.hfs.fudao.datasource.net.core.NetConfig
import com.allalix.hfs.fudao.datasource.repositories.AccountDataSource

/**
 *
 * 登录状态改变的辅助工具
 */
object LoginStateUtils {
    private var messageApi: MessageApi? = ARouter.getInstance().navigation(MessageApi::class.java)
    private var fudaoApi: FudaoApi? = ARouter.getInstance().navigation(FudaoApi::class.java)
    private var resourceApi: ResourceApi? = ARouter.getInstance().navigation(ResourceApi::class.java)
    fun reset() {
    }

    fun logout() {
        // 清除cookie
        NetConfig.clearCookies()
        CrashReport.setUserId("")
        // The first argument is resolved from kodein based on the parameter type that
        // removeUserData expects.
        CrashReport.removeUserData(kodein.instance(), "sid")
        fudaoApi?.clearCache()
        kodein.instance<UserInfoCache>().clearUserInfo()
        kodein.instance<AccountDataSource>().clearCaches()
        resourceApi?.clearSelection()
        kodein.instance<UserCache>().clearUserCache()
    }
}
