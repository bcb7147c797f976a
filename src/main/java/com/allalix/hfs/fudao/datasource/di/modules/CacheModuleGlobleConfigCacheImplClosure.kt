/*
 * Builds a GlobleConfigCacheImpl on top of the YxSP store, which it takes from the Kodein
 * container that it is invoked with.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.channel.cache.impl.GlobleConfigCacheImpl
import com.allalix.yxsp.YxSP

internal object CacheModuleGlobleConfigCacheImplClosure : (NoArgBindingKodein) -> GlobleConfigCacheImpl {
    override fun invoke(receiver: NoArgBindingKodein): GlobleConfigCacheImpl {
        val cacheSp = receiver.instance<YxSP>()
        // Each call returns a new GlobleConfigCacheImpl around whatever YxSP the container hands
        // back.
        return GlobleConfigCacheImpl(cacheSp)
    }

}
