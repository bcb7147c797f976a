/*
 * Supplies a UserCenterService for a Kodein binding; the object is a function value, and each call
 * returns what ServiceCreator.create builds for that class.
 */
package com.allalix.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.yxrequest.ServiceCreator
import com.allalix.yxrequest.userCenter.UserCenterService

internal object ApiModuleUserCenterServiceClosure : (NoArgBindingKodein) -> UserCenterService {
    override fun invoke(bindingKodein: NoArgBindingKodein): UserCenterService =
            ServiceCreator.create(UserCenterService::class.java)
}
