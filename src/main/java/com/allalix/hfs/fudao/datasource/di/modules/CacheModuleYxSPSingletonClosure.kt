/*
 * Type token for YxSP, a second TypeReference subclass over the same type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.yxsp.YxSP

class CacheModuleYxSPSingletonClosure : TypeReference<YxSP>()
