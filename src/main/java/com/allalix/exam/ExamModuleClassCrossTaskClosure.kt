/*
 * A stateless function object that ignores its Kodein receiver and builds a new ClassCrossTask on
 * every call.
 */
package com.allalix.exam

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.exam.classCross.ClassCrossTask

internal object ExamModuleClassCrossTaskClosure: (NoArgBindingKodein) -> ClassCrossTask  {
  override fun invoke(receiver: NoArgBindingKodein): ClassCrossTask = ClassCrossTask()
}
