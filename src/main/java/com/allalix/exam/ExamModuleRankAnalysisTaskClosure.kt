/*
 * A stateless function object that ignores its Kodein receiver and builds a new RankAnalysisTask
 * on every call.
 */
package com.allalix.exam

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.exam.rankAnalysis.RankAnalysisTask

internal object ExamModuleRankAnalysisTaskClosure: (NoArgBindingKodein) -> RankAnalysisTask  {
  override fun invoke(receiver: NoArgBindingKodein): RankAnalysisTask = RankAnalysisTask()
}
