/*
 * Subclasses Kodein's TypeReference, so the full type UserInfoCache is kept at runtime as a token
 * for instance lookups.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.UserInfoCache

class AccountRepositorySpecialInlinedInstanceClosure : TypeReference<UserInfoCache>()
