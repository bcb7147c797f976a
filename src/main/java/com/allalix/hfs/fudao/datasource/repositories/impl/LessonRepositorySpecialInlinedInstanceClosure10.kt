@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.api_v1.PeriodPackageService

/**
 * PeriodPackageService实例获取的TypeRef
 */
class LessonRepositorySpecialInlinedInstanceClosure10 : TypeReference<PeriodPackageService>()
