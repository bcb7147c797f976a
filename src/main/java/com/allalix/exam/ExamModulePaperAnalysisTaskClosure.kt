/*
 * A stateless function object that ignores its Kodein receiver and builds a new PaperAnalysisTask
 * on every call, sharing no instance.
 */
package com.allalix.exam

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.exam.paperAnalysis.task.PaperAnalysisTask

internal object ExamModulePaperAnalysisTaskClosure: (NoArgBindingKodein) -> PaperAnalysisTask  {
  override fun invoke(receiver: NoArgBindingKodein): PaperAnalysisTask = PaperAnalysisTask()
}
