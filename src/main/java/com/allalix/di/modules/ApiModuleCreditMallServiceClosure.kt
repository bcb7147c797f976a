/*
 * Supplies a CreditMallService to Kodein as a function over the binding context; each call hands
 * the interface class to ServiceCreator.create and returns its result.
 */
package com.allalix.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.yxrequest.ServiceCreator
import com.allalix.yxrequest.creditmall.CreditMallService

internal object ApiModuleCreditMallServiceClosure : (NoArgBindingKodein) -> CreditMallService {
    override fun invoke(bindingKodein: NoArgBindingKodein): CreditMallService {
        return ServiceCreator.create(CreditMallService::class.java)
    }
}
