/*
 * Serializable session entry for a user, with unread count and last message.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class IMSessionItem(
        // 会话ID
        var sessionId: String = "",
        // 用户
        val username: String,
        // 真实姓名
        var realname: String = "",
        var avatar: String = "",
        var unReadSize: Int,
        var displayName: String = "",
        var lastMsg: IMSessionLastMessage = IMSessionLastMessage()
) : Serializable
