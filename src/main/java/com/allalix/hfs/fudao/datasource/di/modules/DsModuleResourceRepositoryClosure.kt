/*
 * Builds a ResourceRepository from two services in the container, ResourcesService and then
 * CoursewaresService, in the constructor's order. Each call returns a fresh repository.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.CoursewaresService
import com.allalix.hfs.fudao.datasource.channel.api_v1.ResourcesService
import com.allalix.hfs.fudao.datasource.repositories.impl.ResourceRepository

internal object DsModuleResourceRepositoryClosure : (NoArgBindingKodein) -> ResourceRepository {
    override fun invoke(receiver: NoArgBindingKodein): ResourceRepository =
        ResourceRepository(receiver.instance<ResourcesService>(), receiver.instance<CoursewaresService>())
}
