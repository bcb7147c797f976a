/*
 * Holds one chat message as a Gson-mapped, Serializable record, with optional sender and receiver
 * detail taken from the senderDetailInfo and receiverDetailInfo keys.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Example: stime set to 1500 reads back as 1500000.
 */
data class Message(
    val id: Long,
    val sender: String,
    val receiver: String,
    val status: Int,
    val type: Int,
    val message: String,
    val rtime: Long,
    @SerializedName("senderDetailInfo")
    val senderDetail: UserInfo?,
    @SerializedName("receiverDetailInfo")
    val receiverDetail: UserInfo?
    ) : Serializable {
    // Stored in seconds, read back in milliseconds
    var stime: Long = 0
        get() = field * 1000
}
