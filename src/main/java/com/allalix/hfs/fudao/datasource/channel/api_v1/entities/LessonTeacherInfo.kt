/*
 * Serializable teacher record whose four string fields all default to empty, allowing no-argument
 * construction.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class LessonTeacherInfo(
    val infoId: String = "",
    val name: String = "",
    val familyName: String = "",
    val avatar: String = ""
) : Serializable
