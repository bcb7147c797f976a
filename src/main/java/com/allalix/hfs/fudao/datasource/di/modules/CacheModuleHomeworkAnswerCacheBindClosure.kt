/*
 * Type token for HomeworkAnswerCache, carried as TypeReference's type argument so that it survives
 * erasure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.TypeReference
import com.allalix.hfs.fudao.datasource.channel.cache.HomeworkAnswerCache

class CacheModuleHomeworkAnswerCacheBindClosure : TypeReference<HomeworkAnswerCache>()
