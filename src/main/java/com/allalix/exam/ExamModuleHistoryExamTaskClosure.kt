/*
 * A stateless function object that ignores its Kodein receiver and returns a fresh HistoryExamTask
 * each call.
 */
package com.allalix.exam

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.exam.history.task.HistoryExamTask

internal object ExamModuleHistoryExamTaskClosure : (NoArgBindingKodein) -> HistoryExamTask {
  override fun invoke(receiver: NoArgBindingKodein) = HistoryExamTask()
}
