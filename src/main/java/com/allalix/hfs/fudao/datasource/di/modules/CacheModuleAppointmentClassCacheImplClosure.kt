/*
 * Factory function object that builds an AppointmentClassCacheImpl with no dependencies, so
 * nothing is read from the container, and it returns a fresh instance on every invoke.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.channel.cache.impl.AppointmentClassCacheImpl

internal object CacheModuleAppointmentClassCacheImplClosure : (NoArgBindingKodein) -> AppointmentClassCacheImpl {
    override fun invoke(receiver: NoArgBindingKodein): AppointmentClassCacheImpl {
        return AppointmentClassCacheImpl()
    }

}
