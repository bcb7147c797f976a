/*
 * An internal TypeReference subclass keeping ExamTask readable at runtime despite generic erasure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.exam

import com.github.salomonbrys.kodein.TypeReference

internal class ExamModuleExamTaskBindClosure: TypeReference<ExamTask>() {
}
