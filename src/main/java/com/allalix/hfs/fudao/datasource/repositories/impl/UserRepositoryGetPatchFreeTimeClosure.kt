/*
 * Replaces null data with an empty map in place, so lookups and iteration over the string-keyed
 * patch free-time lists need no null check.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.PatchFreeTime

internal object UserRepositoryGetPatchFreeTimeClosure: (HfsResult<Map<String, List<PatchFreeTime>>>) -> Unit{
    override fun invoke(it: HfsResult<Map<String, List<PatchFreeTime>>>) {
        it.data = it.data ?: emptyMap()
    }
}
