/*
 * A stateless function object that ignores its Kodein receiver and returns a fresh ScoreReportTask
 * each call.
 */
package com.allalix.exam

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.exam.report.ScoreReportTask

internal object ExamModuleScoreReportTaskClosure: (NoArgBindingKodein) -> ScoreReportTask {
  override fun invoke(receiver: NoArgBindingKodein) = ScoreReportTask()
}
