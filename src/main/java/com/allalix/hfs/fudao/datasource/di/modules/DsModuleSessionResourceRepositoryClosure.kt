/*
 * Supplies the container's factory for SessionResourceRepository, giving it the
 * SessionResourceService bound in the same container.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.SessionResourceService
import com.allalix.hfs.fudao.datasource.repositories.impl.SessionResourceRepository

/**
 * Builds SessionResourceRepository around the injected SessionResourceService, which must be bound
 * before first retrieval.
 */
internal object DsModuleSessionResourceRepositoryClosure : (NoArgBindingKodein) -> SessionResourceRepository {
    /**
     * Each call looks the service up again through the receiver, so what it gets depends on how
     * that service is bound.
     */
    override fun invoke(receiver: NoArgBindingKodein): SessionResourceRepository =
        SessionResourceRepository(receiver.instance<SessionResourceService>())
}
