/*
 * Process-wide mutable state: the current subject, which defaults to CHINESE, and optional follow
 * info.
 */
package com.allalix.fudao.lessonplan.growth

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowInfo
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.SubjectEnum

object SubjectHolder {
    var subject: SubjectEnum = SubjectEnum.CHINESE
    var followInfo: FollowInfo? = null
}
