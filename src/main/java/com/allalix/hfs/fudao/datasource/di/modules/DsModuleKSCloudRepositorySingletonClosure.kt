/*
 * Type token for KSCloudRepository, fixed as TypeReference's generic argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.repositories.impl.KSCloudRepository

class DsModuleKSCloudRepositorySingletonClosure : TypeReference<KSCloudRepository>()
