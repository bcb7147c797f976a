package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 教学案例
 */
data class TeachCase(
        val studentName: String = "",

        val schoolName: String = "",

        val gradeName: String = "",

        val instruction: String = ""
) : Serializable
