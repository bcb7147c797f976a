/*
 * Replaces null data with an empty map in place, so lookups and iteration over the string-keyed
 * free-time lists need no null check.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ExactFreeTime
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult

internal object UserRepositoryGetExactFreeTimeClosure : (HfsResult<Map<String, List<ExactFreeTime>>>) -> Unit {
    override fun invoke(it: HfsResult<Map<String, List<ExactFreeTime>>>) {
        it.data = it.data ?: emptyMap()
    }
}
