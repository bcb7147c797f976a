/*
 * Serializable holder for a single count, todayPeriods, which defaults to zero.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class TodayPeriodInfo(val todayPeriods: Long = 0): Serializable
