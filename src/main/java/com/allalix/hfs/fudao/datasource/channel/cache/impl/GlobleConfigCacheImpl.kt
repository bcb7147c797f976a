/*
 * Persists three class-timing limits as longs in YxSP under separate keys. The defaults, in
 * milliseconds, are two hours for the cancel range and 30 minutes for each class limit. The
 * setters are private, so setConfig is the only way to write them.
 */
package com.allalix.hfs.fudao.datasource.channel.cache.impl

import com.allalix.hfs.fudao.datasource.channel.cache.GlobleConfigCache
import com.allalix.yxsp.YxSP
import java.util.concurrent.TimeUnit

class GlobleConfigCacheImpl(private val yxSP: YxSP) : GlobleConfigCache {
    companion object {
        private const val cancelLessonRangeKey = "cancel_lessson_range"
        private const val beginClassLimitKey = "begain_class_limit"
        private const val endClassLimitKey = "end_class_limit"
    }


    /**
     * Returns 7,200,000 ms while the key has never been written.
     */
    override fun getCancelLessonRange() = yxSP.getLong(cancelLessonRangeKey, TimeUnit.HOURS.toMillis(2))

    private fun setCancelLessonRange(time: Long) {
        yxSP.putLong2(cancelLessonRangeKey, time)
    }

    override fun getBeginClassLimit() = yxSP.getLong(beginClassLimitKey, TimeUnit.MINUTES.toMillis(30))

    private fun setBeginClassLimit(time: Long) {
        yxSP.putLong2(beginClassLimitKey, time)
    }

    override fun getEndClassLimit() = yxSP.getLong(endClassLimitKey, TimeUnit.MINUTES.toMillis(30))

    private fun setEndClassLimit(time: Long) {
        yxSP.putLong2(endClassLimitKey, time)
    }

    /**
     * Writes the three keys one after another with separate putLong2 calls; nothing groups them
     * into a single write.
     */
    override fun setConfig(beginClassLimit: Long, endClassLimit: Long, cancelLessonRange: Long) {
        setBeginClassLimit(beginClassLimit)
        setEndClassLimit(endClassLimit)
        setCancelLessonRange(cancelLessonRange)
    }
}
