/*
 * Holds one follower attached to a timetable entry; since every field has a default, a no-argument
 * constructor exists.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v2.entities

import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.FollowerType
import java.io.Serializable

data class FollowerInfo(
        val id: String = "",
        val type: FollowerType = FollowerType.NONE,
        val name: String = "",
        val phone: String = ""
) : Serializable
