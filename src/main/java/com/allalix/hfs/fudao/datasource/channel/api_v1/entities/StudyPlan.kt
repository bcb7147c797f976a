/*
 * Holds one study plan's goals, scores, progress and labels. Every constructor field defaults to
 * zero, an empty string or an empty list, so a plan can be built from partial data. The class is
 * Java Serializable.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class StudyPlan(
        val modes: List<Mode> = emptyList(),
        val scoreRate: Int = 0,
        val studyGoalsDesc: String = "",
        val studyGoalsName: String = "",
        val subjectAbility: Int = 0,
        val subjectGoalsScore: Int = 0,
        val subjectGoalsDesc: String = "",
        val subjectGoalsName: String = "",
        val classProgress: Int = 0,
        val id: String = "",
        val type: String = "",
        val grade: String = "",
        val subject: String = "",
        val semester: String = ""
) : Serializable {
    /**
     * This list is declared in the body, not the constructor, so equals, hashCode, toString and
     * copy ignore it, and a copy starts with a new empty list.
     */
    var allPackages = arrayListOf<Mode>()
}
