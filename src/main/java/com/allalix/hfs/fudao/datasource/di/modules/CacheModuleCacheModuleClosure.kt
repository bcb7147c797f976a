package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.multiton
import com.github.salomonbrys.kodein.singleton
import com.allalix.hfs.fudao.datasource.channel.cache.*
import com.allalix.yxsp.YxSP

// Registers the cache bindings: six singletons and one multiton.
internal object CacheModuleCacheModuleClosure : (Kodein.Builder) -> Unit {
    override fun invoke(builder: Kodein.Builder) {
        builder.apply {
            bind<YxSP>() with singleton(CacheModuleCacheModuleClosure1x1)
            bind<UserInfoCache>() with singleton(CacheModuleCacheModuleClosure1x2)
            bind<GlobleConfigCache>() with singleton(CacheModuleCacheModuleClosure1x3)
            bind<UserCache>() with singleton(CacheModuleCacheModuleClosure1x4)
            // The only multiton: one instance is kept per distinct argument value, where the
            // singletons around it keep one instance each for the container's lifetime.
            bind<HomeworkAnswerCache>() with multiton(CacheModuleCacheModuleClosure1x5)
            bind<AppointmentClassCache>() with singleton(CacheModuleCacheModuleClosure1x6)
            bind<AdConfigCache>() with singleton(CacheModuleCacheModuleClosure1x7)
        }
    }
}
