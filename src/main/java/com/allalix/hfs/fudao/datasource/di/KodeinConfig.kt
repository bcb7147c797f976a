/*
 * Adds configuration to the shared ConfigurableKodein container. The first accepted call also
 * imports apiModule, apiModuleHfs, cacheModule, getDsModule() and dbModule, and every accepted
 * call then appends the caller's block. Once canConfigure is false, calls do nothing.
 */
package com.allalix.hfs.fudao.datasource.di

import com.github.salomonbrys.kodein.Kodein
import com.allalix.hfs.fudao.datasource.di.modules.apiModule
import com.allalix.hfs.fudao.datasource.di.modules.apiModuleHfs
import com.allalix.hfs.fudao.datasource.di.modules.cacheModule
import com.allalix.hfs.fudao.datasource.di.modules.dbModule
import com.allalix.hfs.fudao.datasource.di.modules.getDsModule

object KodeinConfig {
    // 是否第一次添加配置
    @Volatile
    private var isFirstConfig = true

    fun addConfig(config: Kodein.Builder.() -> Unit) {
        // Configuration is applied only while kodein.canConfigure holds; otherwise the supplied config is
        // dropped silently.
        if (kodein.canConfigure) {
            if (isFirstConfig) {
                // 加载各个模块到 builder
                kodein.addConfig {
                    import(apiModule)
                    import(apiModuleHfs)
                    import(cacheModule)
                    import(getDsModule())
                    import(dbModule)
                }
                isFirstConfig = false
            }
            // Runs after the module imports, so the caller's block is added on top of them.
            kodein.addConfig(config)
        }
    }
}
