/*
 * Factory for LessonRepository: each call builds a separate repository with an empty constructor.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.repositories.impl.LessonRepository

internal object DsModuleLessonRepositoryClosure : (NoArgBindingKodein) -> LessonRepository {
    override fun invoke(receiver: NoArgBindingKodein): LessonRepository {
        return LessonRepository()
    }
}
