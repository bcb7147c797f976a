/*
 * Supplies a UsersService to Kodein as a function over the binding context; each invocation passes
 * the UsersService class to ServiceCreator.create.
 */
package com.allalix.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.yxrequest.ServiceCreator
import com.allalix.yxrequest.users.UsersService

internal object ApiModuleUsersServiceClosure : (NoArgBindingKodein) -> UsersService {
    override fun invoke(bindingKodein: NoArgBindingKodein): UsersService =
            ServiceCreator.create(UsersService::class.java)
}
