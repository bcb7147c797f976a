/*
 * Serializable teacher summary whose strings default to empty and whose online status and bound
 * relationship may be null.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class TeacherBasicInfo(
        val id: String = "",
        val username: String = "",
        val familyName: String = "",
        val avatar: String = "",
        val onlineStatus: TeacherOnlineStatus? = null,
        val boundRelationship: RelationType? = null
): Serializable
