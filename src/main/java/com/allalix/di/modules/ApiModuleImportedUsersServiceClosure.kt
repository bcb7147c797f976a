/*
 * Supplies an ImportedUsersService from the user-register package to Kodein; each invocation
 * passes that interface's class object to ServiceCreator.create and returns the created service.
 */
package com.allalix.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.yxrequest.ServiceCreator
import com.allalix.yxrequest.userRegister.importedUsers.ImportedUsersService

internal object ApiModuleImportedUsersServiceClosure : (NoArgBindingKodein) -> ImportedUsersService {
    override fun invoke(bindingKodein: NoArgBindingKodein): ImportedUsersService =
            ServiceCreator.create(ImportedUsersService::class.java)
}
