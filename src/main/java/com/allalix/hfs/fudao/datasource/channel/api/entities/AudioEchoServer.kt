/*
 * Holds the IP and port of an audio echo server.
 */
package com.allalix.hfs.fudao.datasource.channel.api.entities

import java.io.Serializable

data class AudioEchoServer(val ip: String, val port: Int) : Serializable
