/*
 * One contract entry with an id and a time that defaults to zero.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

data class LessonProtocol(
        val id: String = "",
        val time: Long = 0
)
