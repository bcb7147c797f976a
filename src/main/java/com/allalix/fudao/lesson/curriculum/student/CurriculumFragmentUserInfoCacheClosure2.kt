/*
 * Supplies the UserInfoCache by asking the shared kodein container for it each time it is invoked.
 */
package com.allalix.fudao.lesson.curriculum.student

import com.github.salomonbrys.kodein.instance
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache
import com.allalix.hfs.fudao.datasource.di.kodein

object CurriculumFragmentUserInfoCacheClosure2 : () -> UserInfoCache {
    override fun invoke(): UserInfoCache = kodein.instance<UserInfoCache>()
}
