/*
 * Defines a Kodein module that binds five task types, so any container importing it can resolve
 * each task by its type.
 */
package com.allalix.hfs.raise

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.provider
import com.allalix.hfs.raise.practice.task.SyncLearnTask
import com.allalix.hfs.raise.task.ImprovePlanTask
import com.allalix.hfs.raise.task.PracticesTask
import com.allalix.hfs.raise.task.RaiseTask
import com.allalix.hfs.raise.timeline.task.TimeLinePkTask

val practiceModule = Kodein.Module{
    // A provider binding runs its lambda on every lookup, so each request gets a freshly
    // constructed task rather than a shared one.
    bind<SyncLearnTask>() with provider { SyncLearnTask() }
    bind<ImprovePlanTask>() with provider { ImprovePlanTask() }
    bind<PracticesTask>() with provider { PracticesTask() }
    bind<RaiseTask>() with provider { RaiseTask() }
    bind<TimeLinePkTask>() with provider { TimeLinePkTask() }
}
