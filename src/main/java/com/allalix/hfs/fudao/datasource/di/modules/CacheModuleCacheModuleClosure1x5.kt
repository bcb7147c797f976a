package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.allalix.hfs.fudao.datasource.channel.cache.impl.HomeworkAnswerCacheImpl
import com.allalix.hfs.fudao.datasource.channel.db.dao.HomeworkAnswerDao
import com.allalix.yxsp.YxSP

/**
 * Factory that takes an argument. dbName comes from the caller for each request and is not
 * resolved from the container.
 */
internal object CacheModuleCacheModuleClosure1x5 : (BindingKodein, String) -> HomeworkAnswerCacheImpl {
    /**
     * Each distinct dbName gives its own cache. The store and the DAO are shared between them.
     */
    override fun invoke(receiver: BindingKodein, dbName: String): HomeworkAnswerCacheImpl {
        val cacheSp = receiver.a().c(object : TypeReference<YxSP>() {}, null)
        // HomeworkAnswerDao has to be bound elsewhere in the container. This module does not
        // provide it.
        val cacheHomeworkAnswerDao = receiver.a().c(object : TypeReference<HomeworkAnswerDao>() {}, null)
        return HomeworkAnswerCacheImpl(dbName, cacheSp, cacheHomeworkAnswerDao)
    }

}
