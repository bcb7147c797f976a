/*
 * Factory for TaskRepository: every invoke returns a new instance, built without arguments.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.repositories.impl.TaskRepository

internal object DsModuleTaskRepositoryClosure : (NoArgBindingKodein) -> TaskRepository {
    override fun invoke(receiver: NoArgBindingKodein): TaskRepository = TaskRepository()
}
