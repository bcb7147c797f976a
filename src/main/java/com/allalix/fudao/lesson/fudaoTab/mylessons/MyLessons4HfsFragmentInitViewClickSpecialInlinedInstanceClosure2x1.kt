/*
 * Captures UserInfoCache as a Kodein TypeReference subclass, so Kodein can read the full type from
 * its generic superclass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lesson.fudaoTab.mylessons

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache

class MyLessons4HfsFragmentInitViewClickSpecialInlinedInstanceClosure2x1 : TypeReference<UserInfoCache>()
