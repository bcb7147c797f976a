/*
 * An empty TypeReference subclass that keeps ScoreReportTask readable at runtime as its type
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.exam

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.exam.report.ScoreReportTask

class ExamModuleScoreReportTaskBindClosure : TypeReference<ScoreReportTask>() {
}
