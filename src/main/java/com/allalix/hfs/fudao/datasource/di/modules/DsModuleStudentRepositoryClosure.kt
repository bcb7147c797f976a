/*
 * Builds a StudentRepository on the StudentService looked up in the container. A new repository is
 * made every time this is invoked.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.api_v1.StudentService
import com.allalix.hfs.fudao.datasource.repositories.impl.StudentRepository

internal object DsModuleStudentRepositoryClosure : (NoArgBindingKodein) -> StudentRepository {
    override fun invoke(receiver: NoArgBindingKodein): StudentRepository {
        return StudentRepository(receiver.instance<StudentService>())
    }
}
