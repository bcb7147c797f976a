/*
 * Pairs a package level, defaulting to BASIC, with a required integer price.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class LevelDiscount(
    val level: ClassPackageLevel = ClassPackageLevel.BASIC,
    val price: Int
) : Serializable
