/*
 * Subclasses Kodein's TypeReference with UserInfoCache as its argument, so the full generic type
 * is kept for dependency lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lessonplan.detail

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache

class NewLessonPlanDetailFragmentInitViewSpecialInlinedInstanceClosure10x1 : TypeReference<UserInfoCache>()
