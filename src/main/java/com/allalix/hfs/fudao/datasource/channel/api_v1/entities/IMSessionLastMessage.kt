/*
 * Serializable latest-message summary; every field has a default, allowing a no-argument empty
 * instance.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class IMSessionLastMessage(
        // 消息ID
        val msgId: String = "",
        // 消息发送者
        val sender: String = "",
        // 消息接受者
        val receiver: String = "",
        // 消息内容
        val content: String = "",
        // 消息类型
        val msgType: String = "",
        // 消息发送的时间
        val msgTime: Long = 0
) :Serializable
