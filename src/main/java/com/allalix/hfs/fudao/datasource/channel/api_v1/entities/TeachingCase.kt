/*
 * Six string fields describing one case, each defaulted so the class can be built without
 * arguments and serialized.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class TeachingCase(
        val key: String = "",
        val studentName: String = "",
        val schoolName: String = "示例学堂",
        val grade: String = "",
        val subjectText: String = "",
        val instruction: String = ""
) : Serializable
