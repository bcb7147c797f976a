/*
 * A single class slot to book, where begin defaults to the construction time in epoch millis; the
 * transient startTimeType is left out when serialized.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class AppointmentClassInfo(
    var begin: Long = System.currentTimeMillis(),
    var period: Int = 1,
    @Transient
    var startTimeType: StartTimeType = StartTimeType.INTEGRAL
) : Serializable
