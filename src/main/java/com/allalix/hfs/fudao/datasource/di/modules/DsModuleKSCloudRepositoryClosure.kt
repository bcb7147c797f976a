/*
 * Factory object that builds a fresh KSCloudRepository on each call, with no constructor
 * arguments.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.repositories.impl.KSCloudRepository

internal object DsModuleKSCloudRepositoryClosure : (NoArgBindingKodein) -> KSCloudRepository {
    override fun invoke(receiver: NoArgBindingKodein): KSCloudRepository = KSCloudRepository()
}
