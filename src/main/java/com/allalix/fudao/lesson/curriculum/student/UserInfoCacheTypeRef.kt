/*
 * Kodein type token for UserInfoCache, so the container can look the instance up by type.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.lesson.curriculum.student

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache

class UserInfoCacheTypeRef : TypeReference<UserInfoCache>()
