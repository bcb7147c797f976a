/*
 * Pairs a package level with teacher-level and per-stage cost lists, defaulting to BASIC and empty
 * lists.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class OriginalPriceConfig(
        val level: ClassPackageLevel = ClassPackageLevel.BASIC,
        val teacherLevel: List<TeacherLevel> = emptyList(),
        val stageCost: List<OriginalPriceStageCost> = emptyList()
) : Serializable
