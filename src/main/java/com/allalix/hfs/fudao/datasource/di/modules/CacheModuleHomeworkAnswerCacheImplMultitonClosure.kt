/*
 * Type token for HomeworkAnswerCacheImpl, the class that the factory taking a String database name
 * builds.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.impl.HomeworkAnswerCacheImpl

class CacheModuleHomeworkAnswerCacheImplMultitonClosure : TypeReference<HomeworkAnswerCacheImpl>()
