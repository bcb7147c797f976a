/*
 * Kodein type token that captures UserInfoCache as its generic argument, so the cache can be
 * resolved at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lesson.fudaoTab.mylessons

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache

class MyLessons4HfsFragmentShowLearnedInfoInlinedInstanceClosure : TypeReference<UserInfoCache>()
