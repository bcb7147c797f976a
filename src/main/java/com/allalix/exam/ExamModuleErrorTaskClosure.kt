/*
 * A stateless function object that ignores its Kodein receiver and returns a new ErrorTask each
 * call.
 */
package com.allalix.exam

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.exam.error.task.ErrorTask

internal object ExamModuleErrorTaskClosure: (NoArgBindingKodein) -> ErrorTask {
  override fun invoke(receiver: NoArgBindingKodein) = ErrorTask()
}
