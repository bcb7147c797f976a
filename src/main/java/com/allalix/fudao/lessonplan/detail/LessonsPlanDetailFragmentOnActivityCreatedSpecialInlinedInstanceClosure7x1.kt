/*
 * Subclasses Kodein's TypeReference so that the generic type UserInfoCache is kept at runtime for
 * type-based lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lessonplan.detail

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache

class LessonsPlanDetailFragmentOnActivityCreatedSpecialInlinedInstanceClosure7x1 : TypeReference<UserInfoCache>()
