/*
 * Builds a TeacherRepository for a Kodein no-argument binding, ignoring the receiver.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.repositories.impl.TeacherRepository

internal object DsModuleTeacherRepositoryClosure : (NoArgBindingKodein) -> TeacherRepository {
    override fun invoke(receiver: NoArgBindingKodein): TeacherRepository {
        // Each call returns a new instance.
        return TeacherRepository()
    }
}
