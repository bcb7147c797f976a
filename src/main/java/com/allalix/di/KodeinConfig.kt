package com.allalix.di

import com.github.salomonbrys.kodein.Kodein
import com.allalix.di.modules.getApiModule

// Adds config only while the container still accepts it; the API module is imported
// once, ahead of the first added config.
object KodeinConfig {
    @Volatile
    private var apiModulePending = true

    fun addConfig(config: Kodein.Builder.() -> Unit) {
        if (kodein.canConfigure) {
            if (apiModulePending) {
                kodein.addConfig {
                    import(getApiModule())
                }
                // Cleared only after the import is queued, so later calls skip straight to adding
                // their own config.
                apiModulePending = false
            }

            // Runs after the API module import, so caller configs follow it.
            kodein.addConfig(config)
        }
    }
}
