/*
 * Builds a StudyPlanRepository on the StudyPlanService taken from the container. Each call yields
 * its own repository instance.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.StudyPlanService
import com.allalix.hfs.fudao.datasource.repositories.impl.StudyPlanRepository

internal object DsModuleStudyPlanRepositoryClosure : (NoArgBindingKodein) -> StudyPlanRepository {
    override fun invoke(receiver: NoArgBindingKodein): StudyPlanRepository {
        return StudyPlanRepository(receiver.instance<StudyPlanService>())
    }
}
