/*
 * Serializable duration record; type defaults to 1 and duration to 0.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class LearnDurationInfo(val type: Int = 1, val duration: Long = 0L) : Serializable
