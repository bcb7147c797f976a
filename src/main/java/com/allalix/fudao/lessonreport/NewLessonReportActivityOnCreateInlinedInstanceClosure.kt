/*
 * Makes a concrete Kodein TypeReference subclass for UserInfoCache, so the generic type argument
 * is kept at runtime for instance lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lessonreport

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache

class NewLessonReportActivityOnCreateInlinedInstanceClosure : TypeReference<UserInfoCache>()
