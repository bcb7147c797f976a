/*
 * Supplies a TikuService to Kodein as a function of the binding context, and creates it with
 * ServiceCreator.create from its class object.
 */
package com.allalix.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.yxrequest.ServiceCreator
import com.allalix.yxrequest.tikuApi.TikuService

internal object ApiModuleTikuServiceClosure : (NoArgBindingKodein) -> TikuService {
    override fun invoke(bindingKodein: NoArgBindingKodein): TikuService =
            ServiceCreator.create(TikuService::class.java)
}
