/*
 * Describes one server endpoint; Gson fills aport from either the aport or aPort key, and only ip
 * can be reassigned.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MsmIpPort(
    var ip: String,
    val domain: String,
    val port: Int,
    @SerializedName(value = "aport", alternate = ["aPort"])
    val aport: Int
) : Serializable
