/*
 * Serializable holder of bound periods and standard class package periods.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Both lists default to empty when the constructor omits them.
 */
data class StudentFreePeriods(
        val boundPeriod: List<BoundPeriod> = emptyList(),
        val standardClassPackagePeriod: List<StandardPeriod> = emptyList()
) : Serializable
