/*
 * Serializable study-goal value holding a name, a description and a literacy dimension; every
 * field has a default, so it builds without arguments.
 */
package com.allalix.hfs.fudao.datasource.repositories.entities

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.LiteracyDetail

import java.io.Serializable

data class PlanPackageDetailGoalInfo(
    val studyGoalsName: String = "",
    val studyGoalsDesc: String = "",
    val dimension: LiteracyDetail = LiteracyDetail()

) : Serializable
