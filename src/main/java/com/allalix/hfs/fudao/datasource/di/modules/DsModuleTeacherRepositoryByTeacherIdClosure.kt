/*
 * Builds a TeacherRepository for the teacherId given as the call's argument. Each call yields a
 * separate repository, even when the teacherId is the same.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.allalix.hfs.fudao.datasource.repositories.impl.TeacherRepository

internal object DsModuleTeacherRepositoryByTeacherIdClosure : (BindingKodein, String) -> TeacherRepository {
    override fun invoke(receiver: BindingKodein, teacherId: String): TeacherRepository {
        return TeacherRepository(teacherId)
    }
}
