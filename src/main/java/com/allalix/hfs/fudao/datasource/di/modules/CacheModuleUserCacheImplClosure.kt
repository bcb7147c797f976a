/*
 * Builds a UserCacheImpl from the container's YxSP store and its UserInfoCache. These are the same
 * two dependencies, in the same order, that AdConfigCacheImpl takes.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.channel.cache.impl.UserCacheImpl
import com.allalix.yxsp.YxSP

internal object CacheModuleUserCacheImplClosure : (NoArgBindingKodein) -> UserCacheImpl {
    override fun invoke(receiver: NoArgBindingKodein): UserCacheImpl {
        val cacheSp = receiver.instance<YxSP>()
        val cacheUserInfo = receiver.instance<UserInfoCache>()
        // A new UserCacheImpl is returned on every call.
        return UserCacheImpl(cacheSp, cacheUserInfo)
    }

}
