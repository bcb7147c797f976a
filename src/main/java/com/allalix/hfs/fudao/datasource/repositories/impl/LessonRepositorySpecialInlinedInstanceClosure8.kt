@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.UserCache

/**
 * 用户缓存单例获取的TypeRef
 */
class LessonRepositorySpecialInlinedInstanceClosure8 : TypeReference<UserCache>()
