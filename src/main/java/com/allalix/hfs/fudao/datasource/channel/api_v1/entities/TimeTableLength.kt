/*
 * Serializable wrapper around a single Int length that defaults to zero.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class TimeTableLength(
        val length: Int = 0
) : Serializable
