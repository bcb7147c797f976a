/*
 * Wraps an optional SelfOnlineStatus as a Serializable value, null by default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class OnlineStatusData(
        val onlineStatus: SelfOnlineStatus? = null
) : Serializable
