/*
 * Holds six text assessments of a learner, one per ability or habit, and is Serializable so it can
 * be passed whole.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class DiagnosisInfo(
        val basicKnowledge: String,
        val subjectAbility: String,
        val memoryAbility: String,
        val understandAbility: String,
        val studyHabit: String,
        val answerSkill: String
): Serializable
