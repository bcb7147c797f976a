/*
 * Looks up the UserInfoCache bound in the shared Kodein container each time this is invoked.
 */
package com.allalix.fudao.fudao.gcenter

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein

object GrowthCenterFragmentUserInfoClosure2 : () -> UserInfoCache {
    override fun invoke() = kodein.instance<UserInfoCache>()
}
