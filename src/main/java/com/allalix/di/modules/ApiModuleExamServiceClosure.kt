/*
 * Supplies the ExamService from the v3 exam package to Kodein by passing its class object to
 * ServiceCreator.create on each invocation.
 */
package com.allalix.di.modules

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.yxrequest.ServiceCreator
import com.allalix.yxrequest.v3.exam.ExamService

internal object ApiModuleExamServiceClosure : (NoArgBindingKodein) -> ExamService {
    override fun invoke(bindingKodein: NoArgBindingKodein): ExamService =
            ServiceCreator.create(ExamService::class.java)
}
