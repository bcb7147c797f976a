/*
 * Supplies a CollegeService for a Kodein binding by acting as a function that passes the
 * CollegeService class object to ServiceCreator.create.
 */
package com.allalix.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.yxrequest.ServiceCreator
import com.allalix.yxrequest.college.CollegeService

internal object ApiModuleCollegeServiceClosure : (NoArgBindingKodein) -> CollegeService {
    override fun invoke(bindingKodein: NoArgBindingKodein): CollegeService =
            ServiceCreator.create(CollegeService::class.java)
}
