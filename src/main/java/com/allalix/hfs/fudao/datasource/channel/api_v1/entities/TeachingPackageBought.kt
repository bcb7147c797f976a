/*
 * Wraps a list of bought packages with learned, total and total-period counts that default to
 * zero.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class TeachingPackageBought(
        val alreadyLearn: Int = 0,
        val list: List<TeachingPackage> = listOf(),
        val total: Int = 0,
        val totalPeriod: Int = 0
) : Serializable
