/*
 * Builds a HomeworkAnswerCacheImpl for one database name. The name comes in as the call's own
 * argument, while YxSP and HomeworkAnswerDao come from the container.
 */
package com.allalix.hfs.fudao.datasource.di.modules

import com.github.salomonbrys.kodein.instance
import com.github.salomonbrys.kodein.bindings.BindingKodein
import com.allalix.hfs.fudao.datasource.channel.cache.impl.HomeworkAnswerCacheImpl
import com.allalix.hfs.fudao.datasource.channel.db.dao.HomeworkAnswerDao
import com.allalix.yxsp.YxSP

internal object CacheModuleHomeworkAnswerCacheImplClosure : (BindingKodein, String) -> HomeworkAnswerCacheImpl {
    override fun invoke(receiver: BindingKodein, dbName: String): HomeworkAnswerCacheImpl {
        val cacheSp = receiver.instance<YxSP>()
        val cacheHomeworkAnswerDao = receiver.instance<HomeworkAnswerDao>()
        // dbName is passed through unchanged as the first constructor argument. Calls with two
        // different names, or twice with one name, give two separate instances.
        return HomeworkAnswerCacheImpl(dbName, cacheSp, cacheHomeworkAnswerDao)
    }

}
