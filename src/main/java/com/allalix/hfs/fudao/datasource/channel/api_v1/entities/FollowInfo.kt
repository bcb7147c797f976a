/*
 * Links a contact to a student id; type stays a raw Int, defaulting to -1.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class FollowInfo(
        val studentId: String = "",
        val id: String = "",
        val type: Int = -1,
        val name: String = "",
        val phone: String = ""



) : Serializable
