/*
 * Wraps a list of homework items with a total count, both defaulting to empty.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class HomeworkListData(
        val total: Int = 0,
        val homework: List<HomeworkItem> = listOf()
) : Serializable
