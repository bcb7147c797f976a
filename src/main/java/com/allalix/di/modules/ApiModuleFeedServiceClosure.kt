/*
 * Supplies a FeedService to Kodein as a function of the binding context; each invocation returns
 * whatever ServiceCreator.create builds for the FeedService class.
 */
package com.allalix.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.yxrequest.ServiceCreator
import com.allalix.yxrequest.feed.FeedService

internal object ApiModuleFeedServiceClosure : (NoArgBindingKodein) -> FeedService {
    override fun invoke(bindingKodein: NoArgBindingKodein): FeedService {
        return ServiceCreator.create(FeedService::class.java)
    }
}
