/*
 * Serializable parameter holding a notification type as a plain integer code.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class NotifyParam(
        val notifyType:Int
):Serializable
