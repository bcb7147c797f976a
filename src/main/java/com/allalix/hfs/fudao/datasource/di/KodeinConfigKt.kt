package com.allalix.hfs.fudao.datasource.di

import com.github.salomonbrys.kodein.conf.ConfigurableKodein

/**
 * One shared container for the module; KodeinConfig.addConfig adds bindings to it.
 */
val kodein = ConfigurableKodein()
