/*
 * Serializable data holder for one chat message; equality and copying come from the data class.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class IMMessageRecord(
        val msgId: String,
        val sender: String,
        val receiver: String,
        val content: String,
        val msgType: String,
        val msgTime: Long,
        val isRead: Boolean
) : Serializable
