/*
 * Holds one teacher's profile as a Serializable value. Every field has a default, so an instance
 * can be built with no arguments. boundRelationship and relationType are separate fields, both
 * defaulting to NOT_BOUND.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class TeacherInfo(
    val id: String = "",
    val name: String = "",

    val username: String = "",
    val familyName: String = "",

    val avatar: String = "",
    val onlineStatus: TeacherOnlineStatus = TeacherOnlineStatus.OFFLINE,
    val teachingAge: Int = 0,
    val teachingType: TeachingType = TeachingType.FULL_TIME_TEACHER,

    val subjectTexts: List<String> = listOf(),
    val periodTexts: List<String> = listOf(),
    val levelText: String = "高级教师",
    val locale: String = "爱云校",

    // 老师评价综合得分
    val judgementScore: Float = 0.0f,

    // 我与该老师绑定关系
    val boundRelationship: RelationType = RelationType.NOT_BOUND,

    //评价次数
    val judgementCount: Int = 0,
    val relationType: RelationType = RelationType.NOT_BOUND
): Serializable{
    /**
     * Built from familyName alone, so an empty familyName yields only the suffix. name and
     * username are not used.
     */
    val displayName
        get() = "$familyName" + "老师"
}
