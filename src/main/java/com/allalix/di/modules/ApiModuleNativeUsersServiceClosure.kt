/*
 * Supplies a NativeUsersService from the user-register package to Kodein; each invocation passes
 * that interface's class object to ServiceCreator.create and returns the created service.
 */
package com.allalix.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.yxrequest.ServiceCreator
import com.allalix.yxrequest.userRegister.nativeUsers.NativeUsersService

internal object ApiModuleNativeUsersServiceClosure : (NoArgBindingKodein) -> NativeUsersService {
    override fun invoke(bindingKodein: NoArgBindingKodein): NativeUsersService =
            ServiceCreator.create(NativeUsersService::class.java)
}
