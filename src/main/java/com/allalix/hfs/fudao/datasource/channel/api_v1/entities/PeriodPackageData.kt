/*
 * Holds a plan id, its package type and its list of period packages, each with a default value.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

data class PeriodPackageData(
        /* 方案id*/
        val id: String = "",
        // 薪资包类型
        val type: ClassPackageType = ClassPackageType.STANDARD,
        val classPackages: List<PeriodPackage> = emptyList()
)
