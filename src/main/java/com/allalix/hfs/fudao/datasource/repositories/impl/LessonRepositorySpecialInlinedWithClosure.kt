@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.TypeReference

/**
 * String实例获取的TypeRef
 */
class LessonRepositorySpecialInlinedWithClosure : TypeReference<String>()
