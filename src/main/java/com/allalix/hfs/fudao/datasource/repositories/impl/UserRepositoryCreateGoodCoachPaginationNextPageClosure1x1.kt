/*
 * Turns a playback-list response into its bare item list for an RxJava map step. When data is
 * null, it returns an empty list, so the stream never emits null.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PlaybackItem

import io.reactivex.functions.Function

internal object UserRepositoryCreateGoodCoachPaginationNextPageClosure1x1 : Function<HfsResult<List<PlaybackItem>>, List<PlaybackItem>> {
    override fun apply(t: HfsResult<List<PlaybackItem>>): List<PlaybackItem> {
        return getPlaybackItemsOrEmpty(t)
    }

    /**
     * Looks only at data and ignores success, code and msg, so a failed response with items still
     * passes those items through.
     */
    fun getPlaybackItemsOrEmpty(it: HfsResult<List<PlaybackItem>>): List<PlaybackItem> {
        return it.data ?: emptyList()
    }
}
