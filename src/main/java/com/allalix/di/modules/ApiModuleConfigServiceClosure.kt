/*
 * Supplies a ConfigService for a Kodein binding; each invocation asks ServiceCreator.create for an
 * instance built from the ConfigService class object.
 */
package com.allalix.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.yxrequest.ServiceCreator
import com.allalix.yxrequest.config.ConfigService

internal object ApiModuleConfigServiceClosure : (NoArgBindingKodein) -> ConfigService {
    override fun invoke(bindingKodein: NoArgBindingKodein): ConfigService =
            ServiceCreator.create(ConfigService::class.java)
}
