/*
 * Supplies Kodein with a factory function that produces AccountRepository instances.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.repositories.impl.AccountRepository

/**
 * Builds AccountRepository with no container lookups.
 */
internal object DsModuleAccountRepositoryClosure : (NoArgBindingKodein) -> AccountRepository {
    override fun invoke(receiver: NoArgBindingKodein): AccountRepository {
        // Each call constructs a new repository, so sharing one instance depends on how the
        // binding wraps this factory.
        return AccountRepository()
    }
}
