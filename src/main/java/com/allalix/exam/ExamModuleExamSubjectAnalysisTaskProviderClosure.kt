/*
 * Subclassing TypeReference with ExamSubjectAnalysisTask keeps that type argument readable at
 * runtime, since the generic superclass survives erasure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.exam

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.exam.subjectAnalysis.ExamSubjectAnalysisTask

class ExamModuleExamSubjectAnalysisTaskProviderClosure: TypeReference<ExamSubjectAnalysisTask>() {
}
