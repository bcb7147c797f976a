/*
 * Serializable chat message with sender, receiver, content, type, and an optional file name and
 * URL. The id, send time and read flag are mutable, and hadRead simply returns the read flag.
 */
package com.allalix.hfs.fudao.datasource.channel.db

import java.io.Serializable

data class LocalMessage(
        var id: String,
        val clientId: String,
        val senderId: String,
        val senderName: String,
        val receiverId: String,
        val receiverName: String,
        val content: String,
        var sendTime: Long,
        val type: Int,
        var readFlag: Boolean,
        val fileName: String?,
        val url: String?
): Serializable {
    fun hadRead() = readFlag
}
