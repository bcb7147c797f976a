/*
 * Serializable description of one video; every constructor argument is optional, with strings
 * defaulting to empty and the Long duration to zero.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class VideoPreAfter(val id:String = "",
                         val name: String = "",
                         val url: String = "",
                         val duration: Long = 0L,
                         val icon: String = ""):Serializable
