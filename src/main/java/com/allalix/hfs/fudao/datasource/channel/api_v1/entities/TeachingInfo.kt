/*
 * Holds a teacher profile as one Serializable record whose constructor fields are all defaulted,
 * plus a flag computed from the identity.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * isFullWork is declared in the body, so equals, copy and toString ignore it; a default instance
 * reports false, since ZAI_ZHI is not ZHUAN_ZHI.
 */
data class TeachingInfo(

        val teachingType: TeachingType = TeachingType.FULL_TIME_TEACHER,

        val teachingIdentity: TeachingIdentity = TeachingIdentity.ZAI_ZHI,

        val teachingAge: Int = 0,

        val teachingGrades: List<Grade> = listOf(),

        val availableSubjects: List<SubjectEnum> = listOf(),

        val skilledSubjects: List<SubjectEnum> = listOf(),

        val teachingExperience: String = "",
        val awardExperience: String = "",
        val teachingAdvantage: String = "",
        val teachingFeatures: List<String> = listOf(),
        val teachingCases: List<TeachCase> = listOf()
) : Serializable {

    // Derived from the identity; the stored value is only written by the setter
    var isFullWork: Boolean = true
    get() = teachingIdentity == TeachingIdentity.ZHUAN_ZHI
}
