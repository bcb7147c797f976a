/*
 * Supplies a TeachersService for a Kodein binding; the object is a function value whose invoke
 * passes the TeachersService class to ServiceCreator.create.
 */
package com.allalix.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.yxrequest.ServiceCreator
import com.allalix.yxrequest.teachers.TeachersService

internal object ApiModuleTeachersServiceClosure : (NoArgBindingKodein) -> TeachersService {
    override fun invoke(bindingKodein: NoArgBindingKodein): TeachersService =
            ServiceCreator.create(TeachersService::class.java)
}
