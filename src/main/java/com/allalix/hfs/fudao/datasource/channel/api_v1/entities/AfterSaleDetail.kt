/*
 * Serializable record that pairs a creation time with a PeriodInfo list, which is empty by
 * default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class AfterSaleDetail(val createTime: Long = 0, val periods: List<PeriodInfo> = emptyList()) : Serializable
