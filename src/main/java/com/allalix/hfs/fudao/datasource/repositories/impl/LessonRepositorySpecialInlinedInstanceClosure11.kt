@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache

/**
 * 用户信息缓存单例获取的TypeRef
 */
class LessonRepositorySpecialInlinedInstanceClosure11 : TypeReference<UserInfoCache>()
