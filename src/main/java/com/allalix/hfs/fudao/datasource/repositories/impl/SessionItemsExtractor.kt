/*
 * Turns a wrapped session-list response into the bare list for Rx mapping; apply delegates to
 * extractSessions, which holds the rule.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.IMSessionItem
import io.reactivex.functions.Function

internal object SessionItemsExtractor:Function<HfsResult<List<IMSessionItem>>,List<IMSessionItem>?>{

    override fun apply(t: HfsResult<List<IMSessionItem>>): List<IMSessionItem>? {
        return extractSessions(t)
    }

    private fun extractSessions(result: HfsResult<List<IMSessionItem>>):List<IMSessionItem>? {
        // A failed result yields a new empty list even if it carries data, so callers cannot tell
        // failure from no sessions.
        return if (result.success) {
            result.data ?: ArrayList()
        } else {
            ArrayList()
        }
    }
}
