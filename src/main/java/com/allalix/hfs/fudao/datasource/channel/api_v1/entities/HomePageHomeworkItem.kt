/*
 * Holds one home-page homework entry; every field except subject has an empty, zero or null
 * default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

data class HomePageHomeworkItem(
    val type: AfterClassTask? = null,
    val id: String = "",
    val name: String = "",
    val questionCount: Int = 0,
    val deadlineTime: Long = 0,
    val subject: SubjectEnum
)
