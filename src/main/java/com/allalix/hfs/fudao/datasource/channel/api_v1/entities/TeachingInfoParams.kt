/*
 * Holds a teacher's identity, teaching age, grade list and two subject lists as ints, defaulting
 * to -1 and empty lists.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class TeachingInfoParams(
    val teachingIdentity: Int = -1,
    val teachingAge: Int = -1,
    val teachingGrades: List<Int> = listOf(),
    val availableSubjects: List<Int> = listOf(),
    val skilledSubjects: List<Int> = listOf()
) : Serializable
