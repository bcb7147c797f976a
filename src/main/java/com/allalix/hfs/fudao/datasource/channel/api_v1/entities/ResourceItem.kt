/*
 * Describes one resource as a Serializable data class, with empty strings, nulls and false as the
 * field defaults.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * createTime has no default, so every constructor call must pass it.
 */
data class ResourceItem(val id: String = "",
                        val fileType: String = "",
                        val type: HfsResourceType? = null,
                        val url: String = "",
                        val title: String = "",
                        val subject: SubjectEnum? = null,
                        val grade: Grade? = null,
                        val isFavorite: Boolean = false,
                        val createTime: Long) : Serializable
