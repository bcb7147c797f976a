/*
 * A Serializable session record; every field has a default, so a no-argument constructor exists.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class Session(val id: String = "",
                   val start_time: Long = 0,
                   val end_time: Long = 0,
                   val duration: Long = 0) : Serializable
