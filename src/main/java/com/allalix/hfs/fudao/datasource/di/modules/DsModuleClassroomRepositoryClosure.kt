/*
 * Factory that returns a new ClassroomRepository on each invoke. The constructor takes no
 * dependencies from the container.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.hfs.fudao.datasource.repositories.impl.ClassroomRepository

internal object DsModuleClassroomRepositoryClosure : (NoArgBindingKodein) -> ClassroomRepository {
    override fun invoke(receiver: NoArgBindingKodein): ClassroomRepository = ClassroomRepository()
}
