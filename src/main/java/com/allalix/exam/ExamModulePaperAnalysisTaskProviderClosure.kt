/*
 * Subclassing TypeReference with PaperAnalysisTask keeps that type argument readable at runtime
 * through the generic superclass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.exam

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.exam.paperAnalysis.task.PaperAnalysisTask

class ExamModulePaperAnalysisTaskProviderClosure: TypeReference<PaperAnalysisTask>() {
}
