/*
 * Factory object for ConfigRepository that builds a fresh instance without arguments each time it
 * is invoked.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.repositories.impl.ConfigRepository

internal object DsModuleConfigRepositoryClosure : (NoArgBindingKodein) -> ConfigRepository {
    override fun invoke(receiver: NoArgBindingKodein): ConfigRepository = ConfigRepository()
}
