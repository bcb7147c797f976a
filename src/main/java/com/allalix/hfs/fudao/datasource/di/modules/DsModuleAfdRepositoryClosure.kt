/*
 * Expression-bodied factory for AfdRepository: every call returns a fresh instance, built without
 * dependencies.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.repositories.impl.AfdRepository

internal object DsModuleAfdRepositoryClosure : (NoArgBindingKodein) -> AfdRepository {
    override fun invoke(receiver: NoArgBindingKodein): AfdRepository = AfdRepository()
}
