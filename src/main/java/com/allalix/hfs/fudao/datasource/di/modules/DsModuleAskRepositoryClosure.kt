/*
 * Builds an AskRepository from two API services taken from the container, TeacherService and then
 * ConfigService, in that order. Both services are looked up again on every invoke.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.ConfigService
import com.allalix.hfs.fudao.datasource.channel.api_v1.TeacherService
import com.allalix.hfs.fudao.datasource.repositories.impl.AskRepository

internal object DsModuleAskRepositoryClosure : (NoArgBindingKodein) -> AskRepository {
    override fun invoke(receiver: NoArgBindingKodein): AskRepository {
        return AskRepository(receiver.instance<TeacherService>(), receiver.instance<ConfigService>())
    }
}
