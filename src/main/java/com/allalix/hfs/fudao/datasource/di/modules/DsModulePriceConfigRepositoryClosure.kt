/*
 * Builds a PriceConfigRepository around the PriceConfigService taken from the container, its
 * single dependency. A separate repository results from each call.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.PriceConfigService
import com.allalix.hfs.fudao.datasource.repositories.impl.PriceConfigRepository

internal object DsModulePriceConfigRepositoryClosure : (NoArgBindingKodein) -> PriceConfigRepository {
    override fun invoke(receiver: NoArgBindingKodein): PriceConfigRepository {
        return PriceConfigRepository(receiver.instance<PriceConfigService>())
    }
}
