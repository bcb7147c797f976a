@file:JvmName("KodeinConfigKt")

package com.allalix.hfs.fudao.datasource.di

import com.github.salomonbrys.kodein.conf.ConfigurableKodein

/**
 * One shared container for the module; KodeinConfig.addConfig adds bindings to it.
 */
val kodein = ConfigurableKodein()

/**
 * The same container, for callers that reach it as kodein().
 */
fun kodein() = kodein
