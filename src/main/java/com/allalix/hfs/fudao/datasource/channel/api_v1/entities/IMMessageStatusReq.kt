/*
 * Serializable wrapper that carries a list of message ids.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class IMMessageStatusReq(
        // 消息ID
        val msgIds: List<String>
) :Serializable
