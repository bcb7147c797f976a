/*
 * Kodein type token for KSCloudDataSource; the suppressed diagnostics permit subclassing
 * TypeReference from outside its module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.repositories.KSCloudDataSource

class KSCloudDataSourceType : TypeReference<KSCloudDataSource>()
