/*
 * Holds two network-state levels, read from the netStateGood and netStateOk JSON keys.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class NetStateLevel(
    @SerializedName("netStateGood")
    val good: Int,
    @SerializedName("netStateOk")
    val ok: Int
) : Serializable
