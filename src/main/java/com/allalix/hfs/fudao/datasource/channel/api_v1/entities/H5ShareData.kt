/*
 * Holds the details needed to share a page as a Serializable value.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Every field defaults to zero or an empty string, so any field left out stays blank.
 */
data class H5ShareData(val type: Int = 0,
                              val poster: String = "",
                              val title: String = "",
                              val content: String = "",
                              val picture: String = "",
                              val url: String = "") : Serializable
