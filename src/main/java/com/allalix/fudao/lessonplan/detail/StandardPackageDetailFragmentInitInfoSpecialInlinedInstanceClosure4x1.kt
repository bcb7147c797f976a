/*
 * A type token for UserInfoCache: the subclass keeps its generic argument at runtime for Kodein
 * lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lessonplan.detail

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache

class StandardPackageDetailFragmentInitInfoSpecialInlinedInstanceClosure4x1 : TypeReference<UserInfoCache>()
