/*
 * Pairs an amount with a package level; the defaults are zero and BASIC.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class LevelInfo(
    val amount: Int = 0,
    val level: ClassPackageLevel = ClassPackageLevel.BASIC
) : Serializable
