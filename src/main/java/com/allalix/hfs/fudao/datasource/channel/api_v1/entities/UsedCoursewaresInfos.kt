/*
 * Serializable wrapper for a list of UsedCoursewaresInfo entries; the list has no default.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class UsedCoursewaresInfos(
        val coursewaresInfo: List<UsedCoursewaresInfo>
) : Serializable
