/*
 * Gate connection data: an id, a main address and an audio address, all defaulting empty.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class TCPGateInfo(
        val gateId: String = "",
        val address: String = "",
        val audioAddr: String = ""
) : Serializable
