/*
 * Builds an AdConfigCacheImpl from two dependencies looked up in the Kodein container it is
 * invoked with: the YxSP store and the UserInfoCache.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.channel.cache.impl.AdConfigCacheImpl
import com.allalix.yxsp.YxSP

internal object CacheModuleAdConfigCacheImplClosure : (NoArgBindingKodein) -> AdConfigCacheImpl {
    override fun invoke(receiver: NoArgBindingKodein): AdConfigCacheImpl {
        val cacheSp = receiver.instance<YxSP>()
        val cacheUserInfo = receiver.instance<UserInfoCache>()
        // The two values go to the constructor in this order, store first. Each call of invoke
        // builds a new AdConfigCacheImpl, and this object keeps no instance of its own.
        return AdConfigCacheImpl(cacheSp, cacheUserInfo)
    }

}
