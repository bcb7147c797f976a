/*
 * Pairs an IP address with a port as a Serializable value.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import java.io.Serializable

data class MsgIpPort(
    val ip: String,
    val port: Int
) : Serializable
