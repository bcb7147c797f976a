/*
 * Subclassing Kodein's TypeReference fixes UserInfoCache as its type argument; the file-level
 * suppressions let it compile despite visibility checks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lesson.fudaoTab.teacher

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache

class TeacherLessonsFragmentOnResumeInlinedInstanceClosure: TypeReference<UserInfoCache>()
