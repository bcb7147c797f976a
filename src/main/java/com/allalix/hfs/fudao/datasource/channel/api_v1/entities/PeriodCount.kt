/*
 * Pairs a class package level with its class count; the object can be serialized.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class PeriodCount(
        val packageLevel: ClassPackageLevel,
        val classCount: Int
) : Serializable
