/*
 * Period counts for one package level, split three ways.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class PackagePeriod(
        val level: ClassPackageLevel = ClassPackageLevel.BASIC,
        val remainValue: Int = 0,
        val freezeValue: Int = 0,
        val afterSale: Int = 0
) : Serializable {
    /**
     * Sum recomputed on each read, so 5 remaining, 2 frozen and 1 after-sale give 8.
     */
    val totalPeriod get() = remainValue + freezeValue + afterSale
}
