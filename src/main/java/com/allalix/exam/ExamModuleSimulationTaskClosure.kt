/*
 * A stateless function object that ignores its Kodein receiver and returns a fresh SimulationTask
 * each call.
 */
package com.allalix.exam

import com.github.salomonbrys.kodein.bindings.NoArgBindingKodein
import com.allalix.exam.scoreSimulation.SimulationTask

internal object ExamModuleSimulationTaskClosure: (NoArgBindingKodein) -> SimulationTask{
  override fun invoke(receiver: NoArgBindingKodein) = SimulationTask()
}
