/*
 * Holds one resource entry's URLs, title, classification and favourite flag as an immutable
 * Java-serializable value.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * Only createTime has no default and must always be passed.
 */
data class MultipleResourceItem (
        val id: String = "",
        val type: HfsResourceType?= null,
        val urls: List<String> = emptyList(),
        val title: String = "",
        val subject: SubjectEnum? = null,
        val grade: Grade? = null,
        val isFavorite: Boolean= false,
        val createTime: Long):Serializable
