/*
 * Builds a UserRepository for a Kodein no-argument binding, ignoring the receiver.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.repositories.impl.UserRepository

internal object DsModuleUserRepositoryClosure : (NoArgBindingKodein) -> UserRepository {
    override fun invoke(receiver: NoArgBindingKodein): UserRepository {
        // Each call returns a new instance.
        return UserRepository()
    }
}
