/*
 * Groups the message servers, network state levels, audio echo server and coop entries that Gson
 * reads from JSON.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson reads the unannotated coop property under the key coop.
 */
data class BpConfig(
        @SerializedName("msgServer")
        val msgServer: List<MsgIpPort>,
        @SerializedName("netStateLevel")
        val netStateLevel: NetStateLevel,
        @SerializedName("audioEchoServer")
        var audioEchoServer: AudioEchoServer,
        val coop: List<Coop>
):Serializable
