/*
 * Type token for plain String: the subclass pins String as TypeReference's argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.TypeReference

class CacheModuleDbNameMultitonClosure : TypeReference<String>()
