/*
 * An internal function object that ignores its Kodein receiver and returns a new ExamTask.
 */
package com.allalix.exam

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein

internal object ExamModuleExamTaskClosure:(NoArgBindingKodein) -> ExamTask  {
  override fun invoke(receiver: NoArgBindingKodein) = ExamTask()
}
