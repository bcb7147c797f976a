/*
 * Serializable request pairing a student id with a start time, neither defaulted.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class TeacherCheckReq(
    val studentId: String,
    val startTime: Long) : Serializable
