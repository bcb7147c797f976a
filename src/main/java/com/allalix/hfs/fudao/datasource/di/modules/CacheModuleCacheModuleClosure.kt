/*
 * Gives Kodein a builder function that binds each cache interface to a closure object that creates
 * its implementation; the bindings apply when the function runs on a builder.
 */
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
            // Singleton bindings build their instance on first retrieval and reuse it afterwards.
            bind<YxSP>() with singleton(CacheModuleYxSPClosure)
            bind<UserInfoCache>() with singleton(CacheModuleUserInfoCacheImplClosure)
            bind<GlobleConfigCache>() with singleton(CacheModuleGlobleConfigCacheImplClosure)
            bind<UserCache>() with singleton(CacheModuleUserCacheImplClosure)
            // As a multiton, Kodein keeps one instance per distinct argument given at retrieval,
            // not one for the container.
            bind<HomeworkAnswerCache>() with multiton(CacheModuleHomeworkAnswerCacheImplClosure)
            bind<AppointmentClassCache>() with singleton(CacheModuleAppointmentClassCacheImplClosure)
            bind<AdConfigCache>() with singleton(CacheModuleAdConfigCacheImplClosure)
        }
    }
}
