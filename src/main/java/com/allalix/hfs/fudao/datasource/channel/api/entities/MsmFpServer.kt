/*
 * Maps a server-list reply, where the hyphenated JSON keys server-count and server-list fill
 * serverCount and serverList.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MsmFpServer(
    @SerializedName("server-count")
    val serverCount: Int,
    @SerializedName("server-list")
    val serverList: List<MsmIpPort>
) : Serializable
