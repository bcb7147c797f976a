/*
 * Holds a period's effective and expiry times, both zero by default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class FreePeriodInfo(
        val effectiveTime: Long = 0,
        val expireTime: Long = 0
) : Serializable
