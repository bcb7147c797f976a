/*
 * Factory for HomeworkRepository: every invoke returns a new instance, built with no dependencies.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.repositories.impl.HomeworkRepository

internal object DsModuleHomeworkRepositoryClosure : (NoArgBindingKodein) -> HomeworkRepository {
    override fun invoke(receiver: NoArgBindingKodein): HomeworkRepository = HomeworkRepository()
}
