/*
 * A stateless function object that ignores its Kodein receiver and builds a new
 * ExamLostAnalysisTask on every call.
 */
package com.allalix.exam

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.exam.lostAnalysis.ExamLostAnalysisTask

internal object ExamModuleExamLostAnalysisTaskClosure: (NoArgBindingKodein) -> ExamLostAnalysisTask {
  override fun invoke(receiver: NoArgBindingKodein) = ExamLostAnalysisTask()
}
