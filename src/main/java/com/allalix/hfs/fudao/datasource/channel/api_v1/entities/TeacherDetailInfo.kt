/*
 * Holds one teacher's profile as an immutable Serializable value; every field has a default, so an
 * instance can be built from partial data.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Java serialization of a non-empty teachingCases list also requires TeachingCase to be
 * Serializable.
 */
data class TeacherDetailInfo(
    val id: String = "",
    val username: String = "",
    val familyName: String = "",
    val avatar: String = "",
    val onlineStatus: TeacherOnlineStatus = TeacherOnlineStatus.OFFLINE,
    val boundRelationship: RelationType = RelationType.NOT_BOUND,
    val teachingAge: Int = 0,
    val subjectTexts: List<String> = emptyList(),
    val periodTexts: List<String> = emptyList(),
    val levelText: String = "高级教师",
    val locale: String = "星河课堂",
    val judgementScore: Float = 0f,
    val sessionCount: Long = 0,
    val judgementCount: Long = 0,
    val teachingAdvantage: String = "",
    val awardExperience: String = "",
    val teachingExperience: String = "",
    val teachingFeatures: List<String> = emptyList(),
    val teachingCases: List<TeachingCase> = emptyList(),
) : Serializable {

    /**
     * Computed on each read from familyName plus a fixed suffix, so it has no backing field and is
     * left out of equals and serialized state; an empty familyName yields only the suffix.
     */
    val displayName: String
        get() = "${familyName}老师"
}
