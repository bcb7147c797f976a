/*
 * Subclasses Kodein's TypeReference with UserInfoCache as its argument, so that generic type stays
 * readable at runtime for a binding lookup.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.homework.report

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache

class HomeworkReportFragmentOnViewCreatedInlinedInstanceClosure : TypeReference<UserInfoCache>()
