/*
 * Factory function object that makes a new AdRepository on each invoke and needs nothing from the
 * container.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.repositories.impl.AdRepository

internal object DsModuleAdRepositoryClosure : (NoArgBindingKodein) -> AdRepository {
    override fun invoke(receiver: NoArgBindingKodein): AdRepository {
        return AdRepository()
    }
}
