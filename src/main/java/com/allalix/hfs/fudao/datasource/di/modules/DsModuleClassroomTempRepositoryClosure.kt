/*
 * Factory for ClassroomTempRepository: each invoke constructs a new instance with no arguments.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.repositories.impl.ClassroomTempRepository

internal object DsModuleClassroomTempRepositoryClosure : (NoArgBindingKodein) -> ClassroomTempRepository {
    override fun invoke(receiver: NoArgBindingKodein): ClassroomTempRepository =
        ClassroomTempRepository()
}
