/*
 * Supplies a CustomHostService for a Kodein binding; the object is a function value, so it can be
 * passed where Kodein expects a creation lambda.
 */
package com.allalix.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.yxrequest.ServiceCreator
import com.allalix.yxrequest.custom.CustomHostService

internal object ApiModuleCustomHostServiceClosure : (NoArgBindingKodein) -> CustomHostService {
    override fun invoke(bindingKodein: NoArgBindingKodein): CustomHostService {
        return ServiceCreator.create(CustomHostService::class.java)
    }
}
