/*
 * Supplies a WrongItemsService for a Kodein binding; the object is a function value, and each call
 * returns what ServiceCreator.create builds from the WrongItemsService class.
 */
package com.allalix.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.yxrequest.ServiceCreator
import com.allalix.yxrequest.wrongItems.WrongItemsService

internal object ApiModuleWrongItemsServiceClosure : (NoArgBindingKodein) -> WrongItemsService {
    override fun invoke(bindingKodein: NoArgBindingKodein): WrongItemsService =
            ServiceCreator.create(WrongItemsService::class.java)
}
