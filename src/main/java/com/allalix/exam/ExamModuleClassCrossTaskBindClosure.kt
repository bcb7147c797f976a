/*
 * An empty TypeReference subclass whose generic superclass keeps ClassCrossTask readable at
 * runtime despite erasure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.exam

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.exam.classCross.ClassCrossTask

class ExamModuleClassCrossTaskBindClosure: TypeReference<ClassCrossTask>() {
}
