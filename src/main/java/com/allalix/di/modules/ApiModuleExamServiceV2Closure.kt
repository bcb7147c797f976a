/*
 * Supplies an ExamServiceV2, a different type from the v3 ExamService, for a Kodein binding, and
 * creates it through ServiceCreator.create from its class object.
 */
package com.allalix.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.yxrequest.ServiceCreator
import com.allalix.yxrequest.exam.ExamServiceV2

internal object ApiModuleExamServiceV2Closure : (NoArgBindingKodein) -> ExamServiceV2 {
    override fun invoke(bindingKodein: NoArgBindingKodein): ExamServiceV2 {
        return ServiceCreator.create(ExamServiceV2::class.java)
    }
}
