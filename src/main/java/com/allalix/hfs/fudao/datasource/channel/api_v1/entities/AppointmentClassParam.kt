/*
 * Booking request that pairs a teacher id with class slots; planId stays null unless one is given.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class AppointmentClassParam(
    val teacherId: String = "",
    val classes: List<AppointmentClassInfo> = emptyList(),
    val planId: String? = null
) : Serializable
