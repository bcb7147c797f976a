/*
 * A stateless function object that ignores its Kodein receiver and builds a new
 * SchoolNoticeCenterTask on every call, sharing no instance.
 */
package com.allalix.exam

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.exam.schoolNotice.view.SchoolNoticeCenterTask

internal object ExamModuleSchoolNoticeCenterTaskClosure: (NoArgBindingKodein) -> SchoolNoticeCenterTask {
  override fun invoke(receiver: NoArgBindingKodein) = SchoolNoticeCenterTask()
}
