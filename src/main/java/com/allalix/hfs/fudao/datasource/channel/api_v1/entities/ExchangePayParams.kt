/*
 * Serializable bundle of a PayThrough, a DeviceType, an ip and an exchange order id.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.allalix.hfs.fudao.DeviceType
import java.io.Serializable

data class ExchangePayParams(
        val payThrough: PayThrough,
        val deviceType: DeviceType,
        val ip: String,
        val exchangeOrderId: String
): Serializable
