/*
 * Supplies a CSQService to Kodein: the object is a function from the binding context to the
 * service, and delegates creation to ServiceCreator.create.
 */
package com.allalix.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.yxrequest.ServiceCreator
import com.allalix.yxrequest.csQuestion.CSQService

internal object ApiModuleCSQServiceClosure : (NoArgBindingKodein) -> CSQService {
    override fun invoke(bindingKodein: NoArgBindingKodein): CSQService {
        return ServiceCreator.create(CSQService::class.java)
    }
}
