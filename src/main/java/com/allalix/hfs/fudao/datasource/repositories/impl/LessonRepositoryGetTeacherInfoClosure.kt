/*
 * Unwraps a teacher-info result to the first teacher in its list.
 */
package com.allalix.hfs.fudao.datasource.repositories.impl

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.HfsResult
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.TeacherBasicInfo

internal object LessonRepositoryGetTeacherInfoClosure : (HfsResult<List<TeacherBasicInfo>>) -> TeacherBasicInfo {
    /**
     * Throws when data is null or the list is empty.
     */
    override fun invoke(it: HfsResult<List<TeacherBasicInfo>>): TeacherBasicInfo = it.data!![0]
}
