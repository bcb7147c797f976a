/*
 * Pairs a total count with a list of ClassInfo entries, both defaulted.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class MiniClass(
     val total: Int = 0,
     val classInfo: List<ClassInfo> = emptyList()
) : Serializable
