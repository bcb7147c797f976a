/*
 * A stateless function object that ignores its Kodein receiver and returns a fresh GossipTask each
 * call.
 */
package com.allalix.exam

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.exam.gossip.task.GossipTask

internal object ExamModuleGossipTaskClosure: (NoArgBindingKodein) -> GossipTask {
  override fun invoke(receiver: NoArgBindingKodein): GossipTask = GossipTask()
}
