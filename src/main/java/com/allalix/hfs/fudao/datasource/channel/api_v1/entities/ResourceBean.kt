/*
 * Serializable resource record whose JSON keys match the property names, except file_ext and
 * create_time, which Gson maps to fileType and createTime.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * createTime defaults to the moment of construction when not supplied, and mark stays a plain Int,
 * so compare it with ResourceFromType.value, for example 2 for COURSEWARES.
 */
data class ResourceBean(val subject: String = "",
                        val grade: String = "",
                        val id: String = "",
                        val username: String = "",
                        val title: String = "",
                        val url: String = "",
                        val urls: List<String> = emptyList(),
                        @SerializedName("file_ext") val fileType: String = "",
                        @SerializedName("create_time") val createTime: Date = Date(),
                        /**
                         * 对应[com.allalix.hfs.fudao.datasource.channel.api_v1.entities.ResourceFromType]
                         */
                        val mark: Int = 0) : Serializable
