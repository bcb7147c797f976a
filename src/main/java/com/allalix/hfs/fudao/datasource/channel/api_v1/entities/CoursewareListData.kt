/*
 * Pairs a total count with a courseware list; both default to empty.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class CoursewareListData(
        val total: Int = 0,
        val coursewares: List<CoursewareItem> = emptyList()
) : Serializable
