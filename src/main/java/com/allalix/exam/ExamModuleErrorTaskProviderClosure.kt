/*
 * Subclassing TypeReference with ErrorTask keeps that type argument readable at runtime despite
 * generic erasure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.exam

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.exam.error.task.ErrorTask

class ExamModuleErrorTaskProviderClosure : TypeReference<ErrorTask>() {
}
