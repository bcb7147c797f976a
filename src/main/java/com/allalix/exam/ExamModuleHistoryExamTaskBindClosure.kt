/*
 * An empty TypeReference subclass that keeps HistoryExamTask readable at runtime as its type
 * argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.exam

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.exam.history.task.HistoryExamTask

class ExamModuleHistoryExamTaskBindClosure : TypeReference<HistoryExamTask>() {
}
