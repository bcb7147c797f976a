/*
 * A stateless function object, matching the no-argument Kodein creator shape, that ignores its
 * receiver and builds a new ExamSubjectAnalysisTask.
 */
package com.allalix.exam

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.exam.subjectAnalysis.ExamSubjectAnalysisTask

internal object ExamModuleExamSubjectAnalysisTaskClosure:
    (NoArgBindingKodein) -> ExamSubjectAnalysisTask {
  override fun invoke(receiver: NoArgBindingKodein) = ExamSubjectAnalysisTask()
}
