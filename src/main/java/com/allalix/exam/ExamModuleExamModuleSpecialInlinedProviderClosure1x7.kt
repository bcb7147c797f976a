package com.allalix.exam

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.exam.rankAnalysis.RankAnalysisTask

/**
 * Names RankAnalysisTask as the provided type; must match the bind token's type.
 */
class ExamModuleExamModuleSpecialInlinedProviderClosure1x7: TypeReference<RankAnalysisTask>() {
}
