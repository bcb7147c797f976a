/*
 * Reads three class-timing limits as Long values; setConfig writes all three together.
 */
package com.allalix.hfs.fudao.datasource.channel.cache

interface GlobleConfigCache {
    fun getCancelLessonRange(): Long

    fun getBeginClassLimit(): Long

    fun getEndClassLimit(): Long

    fun setConfig(beginClassLimit: Long, endClassLimit: Long, cancelLessonRange: Long)
}
