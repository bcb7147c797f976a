/*
 * Subclasses Kodein's TypeReference with UserInfoCache, so the full type survives as an object
 * that the container can use to look up that instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lesson.curriculum.teacher

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache

class TeacherCurriculumFragmentOnActivityCreatedSpecialInlinedInstanceClosure2x1 : TypeReference<UserInfoCache>()
