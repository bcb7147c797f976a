/*
 * Binds UniversityTask in a Kodein module with a provider, so each lookup builds a new task from
 * an injected instance; getUniversityModule returns that module.
 */
package com.allalix.university

import com.github.salomonbrys.kodein.Kodein
import com.github.salomonbrys.kodein.bind
import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.provider
import com.allalix.university.task.UniversityTask

/**
 * 高校直通车的module
 */
private val universityModule = Kodein.Module {
    bind<UniversityTask>() with provider {
        UniversityTask(
                kodein.instance()
        )
    }
}
fun getUniversityModule()= universityModule
