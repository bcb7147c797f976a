/*
 * Groups ThirdRealInfo entries under a type and name; every field defaults to empty.
 */
package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

data class ThirdInfo(
        val type: String = "",
        val name: String = "",
        val info: List<ThirdRealInfo> = emptyList()
) : Serializable
