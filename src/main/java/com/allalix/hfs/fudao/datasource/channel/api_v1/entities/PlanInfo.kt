/*
 * Holds a plan's subject, grade and semester, each defaulting to empty.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class PlanInfo(
    val subject: String = "",
    val grade: String = "",
    val semester: String = ""
) : Serializable
