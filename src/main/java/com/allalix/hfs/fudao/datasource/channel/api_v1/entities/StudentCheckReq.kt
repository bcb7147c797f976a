/*
 * Serializable request pairing a teacher id with a start time.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class StudentCheckReq(val teacherId: String, val startTime: Long) : Serializable
