/*
 * Builds a PackagePlanRepository around the PackagePlanService looked up in the container, its
 * only dependency. Each invoke gives a new repository.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.PackagePlanService
import com.allalix.hfs.fudao.datasource.repositories.impl.PackagePlanRepository

internal object DsModulePackagePlanRepositoryClosure : (NoArgBindingKodein) -> PackagePlanRepository {
    override fun invoke(receiver: NoArgBindingKodein): PackagePlanRepository {
        return PackagePlanRepository(receiver.instance<PackagePlanService>())
    }
}
