/*
 * Kodein module that binds LiveTask with a provider, so each lookup builds a new LiveTask;
 * getCourseModule returns this single module.
 */
package com.allalix.live.gensee

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.provider
import com.allalix.live.gensee.task.LiveTask

private val courseModule: Kodein.Module = Kodein.Module {
    bind<LiveTask>() with provider { LiveTask() }
}

fun getCourseModule() = courseModule
