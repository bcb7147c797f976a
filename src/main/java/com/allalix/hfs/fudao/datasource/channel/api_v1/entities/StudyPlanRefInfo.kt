/*
 * Reference to a study plan and its package; every field has a default, so an empty instance can
 * be built.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class StudyPlanRefInfo(
    val planId: String = "",
    val packageId: String = "",
    val name: String = "",
    val totalPeriod: Int = 0,
    val transaction: RefInfoTransaction = RefInfoTransaction(),
) : Serializable
