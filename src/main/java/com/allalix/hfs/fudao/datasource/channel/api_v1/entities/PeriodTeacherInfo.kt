package com.allalix.hfs.fudao.datasource.channel.api_v1.entities

import java.io.Serializable

/**
 * 班课老师 课程(课节)所属老师
 */
data class PeriodTeacherInfo(
        val id: String,
        val name: String
) : Serializable
