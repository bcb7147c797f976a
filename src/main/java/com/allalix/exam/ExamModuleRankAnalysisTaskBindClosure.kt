/*
 * An empty TypeReference subclass that keeps RankAnalysisTask readable at runtime as its generic
 * type argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.exam

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.exam.rankAnalysis.RankAnalysisTask

class ExamModuleRankAnalysisTaskBindClosure: TypeReference<RankAnalysisTask>() {
}
