/*
 * Builds a UserInfoCacheImpl on the container's YxSP store alone, whereas the user and ad-config
 * caches also need a UserInfoCache.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.channel.cache.impl.UserInfoCacheImpl
import com.allalix.yxsp.YxSP

internal object CacheModuleUserInfoCacheImplClosure : (NoArgBindingKodein) -> UserInfoCacheImpl {
    override fun invoke(receiver: NoArgBindingKodein): UserInfoCacheImpl {
        val cacheSp = receiver.instance<YxSP>()
        return UserInfoCacheImpl(cacheSp)
    }

}
