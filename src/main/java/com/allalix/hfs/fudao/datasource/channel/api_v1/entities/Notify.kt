/*
 * Pairs a one-time notification type with whether that notification is needed.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

data class Notify(
        val type:OneTimeNotifyType,
        val isNeed:Boolean
)
