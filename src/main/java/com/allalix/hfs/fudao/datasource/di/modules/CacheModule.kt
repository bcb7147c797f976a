/*
 * Declares a top-level Kodein module whose bindings come from the passed init closure.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.Kodein

val cacheModule = Kodein.Module(init = CacheModuleCacheModuleClosure)
