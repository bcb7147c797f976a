/*
 * Factory for PlaybackRepository that returns a fresh instance from its empty constructor on every
 * invoke.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.repositories.impl.PlaybackRepository

internal object DsModulePlaybackRepositoryClosure : (NoArgBindingKodein) -> PlaybackRepository {
    override fun invoke(receiver: NoArgBindingKodein): PlaybackRepository = PlaybackRepository()
}
