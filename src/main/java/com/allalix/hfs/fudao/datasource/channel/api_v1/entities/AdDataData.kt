/*
 * Serializable ad payload in which every field has an empty-string or zero default, so an object
 * can be built even when some fields are missing.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class AdDataData(
        val courseId: String = "",
        val examId: String = "",
        val id: String = "",
        val subject: Int = 0,
        val knowledgeId: Long = 0,
        val knowledgeName: String = "",
        val feedId: String = "",
        val detailUrl: String = "",
        val path: String = ""
) : Serializable
