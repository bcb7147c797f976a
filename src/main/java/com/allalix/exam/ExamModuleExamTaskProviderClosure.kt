/*
 * Subclassing TypeReference with ExamTask keeps that type argument readable at runtime for
 * internal use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.exam

import com.github.salomonbrys.kodein.TypeReference

internal class ExamModuleExamTaskProviderClosure: TypeReference<ExamTask>() {
}
