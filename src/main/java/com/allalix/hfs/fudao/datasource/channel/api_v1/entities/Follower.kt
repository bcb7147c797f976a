/*
 * Holds a follower whose type defaults to NONE; typeText is stored as given, not taken from
 * followerTypeText().
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class Follower(
        val id: String = "",
        val name: String = "",
        val type: FollowerType = FollowerType.NONE,
        val typeText: String = "",
        val phone: String = ""
) : Serializable
