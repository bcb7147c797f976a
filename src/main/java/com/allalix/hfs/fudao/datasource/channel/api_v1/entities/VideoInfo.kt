/*
 * Serializable id and name pair; omitted arguments default to empty strings.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class VideoInfo(val id:String = "",val name: String = ""):Serializable
