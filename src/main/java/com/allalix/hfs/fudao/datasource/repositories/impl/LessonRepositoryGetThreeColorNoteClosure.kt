/*
 * Ensures a three-color-note result carries a non-null list.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ThreeColorNote

internal object LessonRepositoryGetThreeColorNoteClosure : (HfsResult<List<ThreeColorNote>>) -> Unit {

    override fun invoke(it: HfsResult<List<ThreeColorNote>>) {
        // Null data becomes an empty list; existing data, even empty, stays unchanged.
        it.data = it.data ?: emptyList()
    }
}
