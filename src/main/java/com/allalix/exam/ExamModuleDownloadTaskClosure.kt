/*
 * A stateless function object that ignores its Kodein receiver and returns a fresh DownloadTask
 * each call.
 */
package com.allalix.exam

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.exam.schoolNotice.DownloadTask

internal object ExamModuleDownloadTaskClosure: (NoArgBindingKodein) -> DownloadTask {
  override fun invoke(receiver: NoArgBindingKodein) = DownloadTask()
}
