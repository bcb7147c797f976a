/*
 * Kodein type token holding UserInfoCache as its generic argument, which lets Kodein resolve that
 * cache at runtime.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lesson.fudaoTab.mylessons

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache

class MyLessons4HfsFragmentShowParentTodayLessonInlinedInstanceClosure : TypeReference<UserInfoCache>()
