/*
 * Returns the UserInfoCache bound in the shared Kodein container each time it is invoked.
 */
package com.dravotec.bussiness.pad

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein

internal object PadPlaybackActivityUserInfoCacheClosure2 : () -> UserInfoCache {
    override fun invoke(): UserInfoCache {
        return kodein.instance<UserInfoCache>()
    }
}
