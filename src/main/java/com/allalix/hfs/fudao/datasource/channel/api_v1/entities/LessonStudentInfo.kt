/*
 * Serializable student record with empty-string defaults, so it constructs without arguments.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class LessonStudentInfo(
    val infoId: String = "",
    val name: String = ""
) : Serializable
