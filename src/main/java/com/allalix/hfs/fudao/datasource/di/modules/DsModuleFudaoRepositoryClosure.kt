/*
 * Builds a FudaoRepository from the container's PlaybacksService and KSCloudDataSource. The data
 * source is requested by that interface type, so the container's binding for KSCloudDataSource
 * decides which implementation the repository receives.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.PlaybacksService
import com.allalix.hfs.fudao.datasource.repositories.KSCloudDataSource
import com.allalix.hfs.fudao.datasource.repositories.impl.FudaoRepository

internal object DsModuleFudaoRepositoryClosure : (NoArgBindingKodein) -> FudaoRepository {
    override fun invoke(receiver: NoArgBindingKodein): FudaoRepository =
        FudaoRepository(receiver.instance<PlaybacksService>(), receiver.instance<KSCloudDataSource>())
}
