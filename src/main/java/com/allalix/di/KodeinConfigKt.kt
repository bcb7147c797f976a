/*
 * Shares one configurable container, which KodeinConfig.addConfig configures.
 */
@file:JvmName("KodeinConfigKt")

package com.allalix.di

import com.github.salomonbrys.kodein.conf.ConfigurableKodein

/**
 * Created once, when the KodeinConfigKt class first loads.
 */
val kodein = ConfigurableKodein()
