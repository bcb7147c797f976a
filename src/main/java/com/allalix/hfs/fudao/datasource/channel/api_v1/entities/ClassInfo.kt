/*
 * Serializable name, duration and url record, with each field defaulting to empty or zero.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class ClassInfo(
    val name: String = "",
    val duration: Long = 0L,
    val url: String = ""
) : Serializable
