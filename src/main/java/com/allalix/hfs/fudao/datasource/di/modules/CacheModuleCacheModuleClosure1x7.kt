package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.channel.cache.impl.AdConfigCacheImpl
import com.allalix.yxsp.YxSP

/**
 * Same dependencies as the user cache: the YxSP store plus whatever is bound to the UserInfoCache
 * key.
 */
internal object CacheModuleCacheModuleClosure1x7 : (NoArgBindingKodein) -> AdConfigCacheImpl {
    override fun invoke(receiver: NoArgBindingKodein): AdConfigCacheImpl {
        val cacheSp = receiver.a().c(object : TypeReference<YxSP>() {}, null)
        val cacheUserInfo = receiver.a().c(object : TypeReference<UserInfoCache>() {}, null)
        return AdConfigCacheImpl(cacheSp, cacheUserInfo)
    }

}
