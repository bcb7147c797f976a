/*
 * Serializable record of one used resource: its id, name and URL, and a ResourceFromType.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * type defaults to ResourceFromType.COURSEWARES, and the strings default to empty.
 */
data class UsedCoursewaresInfo(
        val id: String = "",
        val type: ResourceFromType = ResourceFromType.COURSEWARES,
        val name: String = "",
        val resourceUrl: String = ""
) : Serializable
