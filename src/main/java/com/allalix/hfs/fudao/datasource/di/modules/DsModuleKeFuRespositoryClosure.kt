/*
 * Factory for KeFuRespository that constructs a new instance on each invoke and takes nothing from
 * the container.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.repositories.impl.KeFuRespository

internal object DsModuleKeFuRespositoryClosure : (NoArgBindingKodein) -> KeFuRespository {
    override fun invoke(receiver: NoArgBindingKodein): KeFuRespository = KeFuRespository()
}
