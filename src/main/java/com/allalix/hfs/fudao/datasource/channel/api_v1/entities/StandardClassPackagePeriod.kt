package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

/**
 * @Description: 标准课包剩余节数
 */
data class StandardClassPackagePeriod(val level: ClassPackageLevel = ClassPackageLevel.BASIC,
                                      val value: Int = 0,
                                      val freezeValue: Int = 0)
